// Stand-in for Google Mobile Ads, which no registry here serves: it lets the app's ad code run.
package g.e.b.a.g.a;

/** The SDK's shared objects: b is the client factory. */
public final class hu2 {
    public static final hu2 g = new hu2();

    public final fu2 b = new fu2();
}
