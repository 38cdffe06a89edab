// Stand-in for Google Mobile Ads, which no registry here serves: it lets the app's ad code run.
package g.e.b.a.a;

/** Video options of a native ad; the builder's a is whether it starts muted. */
public final class t {
    public t(a builder) {
    }

    public static final class a {
        public boolean a = true;
    }
}
