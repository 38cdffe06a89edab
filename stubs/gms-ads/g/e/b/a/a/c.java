// Stand-in for Google Mobile Ads, which no registry here serves: it lets the app's ad code run.
package g.e.b.a.a;

/** Listens to the events of a native ad load. */
public abstract class c {

    public void onAdFailedToLoad(m loadAdError) {
    }
}
