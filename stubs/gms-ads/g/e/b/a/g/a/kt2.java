// Stand-in for Google Mobile Ads, which no registry here serves: it lets the app's ad code run.
package g.e.b.a.g.a;

/** An ad size. */
public final class kt2 {

    /** The size of an app open ad. */
    public static kt2 l() {
        return new kt2();
    }
}
