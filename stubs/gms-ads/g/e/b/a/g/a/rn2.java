// Stand-in for Google Mobile Ads, which no registry here serves: it lets the app's ad code run.
package g.e.b.a.g.a;

/** Carries an app open ad load callback to a loader. */
public final class rn2 {
    public final g.e.b.a.a.v.a.a_2 a;

    public rn2(g.e.b.a.a.v.a.a_2 callback, String adUnitId) {
        this.a = callback;
    }
}
