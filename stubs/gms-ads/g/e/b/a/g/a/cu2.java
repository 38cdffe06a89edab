// Stand-in for Google Mobile Ads, which no registry here serves: it lets the app's ad code run.
package g.e.b.a.g.a;

import android.content.Context;

/** Makes the native ad loader builder (q) for an ad unit. */
public final class cu2 {
    private final String adUnitId;

    public cu2(fu2 clientFactory, Context context, String adUnitId, hd adapterCreator) {
        this.adUnitId = adUnitId;
    }

    public Object d(Context context, boolean remote) {
        return new q(adUnitId);
    }
}
