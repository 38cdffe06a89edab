// Stand-in for Google Mobile Ads, which no registry here serves: it lets the app's ad code run.
package g.e.b.a.g.a;

import android.content.Context;

/** Makes the app open ad loader (u) for an ad unit. */
public final class zt2 {
    private final String adUnitId;

    public zt2(fu2 clientFactory, Context context, kt2 adSize, String adUnitId, hd adapterCreator) {
        this.adUnitId = adUnitId;
    }

    public Object d(Context context, boolean remote) {
        return new u(adUnitId);
    }
}
