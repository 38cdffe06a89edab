// Stand-in for Google Mobile Ads, which no registry here serves: it lets the app's ad code run.
package g.e.b.a.a;

/** Video options of a native ad; a is whether it starts muted. */
public final class t {
    public final boolean a;

    public t(a builder) {
        this.a = builder.a;
    }

    public static final class a {
        public boolean a = true;
    }
}
