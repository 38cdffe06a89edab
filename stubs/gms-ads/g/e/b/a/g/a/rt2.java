// Stand-in for Google Mobile Ads, which no registry here serves: it lets the app's ad code run.
package g.e.b.a.g.a;

/** The orientation an app open ad is asked for. */
public final class rt2 {
    public rt2(int orientation) {
    }
}
