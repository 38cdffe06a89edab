// Stand-in for Google Mobile Ads, which no registry here serves: it lets the app's ad code run.
package g.e.b.a.g.a;

import com.google.android.gms.ads.LoadAdError;

/**
 * Builds a native ad loader for one ad unit. A load answers at once: the ad listener's failure
 * for a blank ad unit id, else the native ad listener with an ad made from the request.
 */
public final class q extends z1 {
    private final String adUnitId;
    private lg nativeAdListener;
    private ct2 adListener;

    public q(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void d2(lg listener) {
        this.nativeAdListener = listener;
    }

    public void Q2(i5 options) {
    }

    public void o0(ct2 listener) {
        this.adListener = listener;
    }

    public y1 b() {
        return new y1(this);
    }

    @Override
    public void U(k1 request) {
        // Answers within this call, with no network request; the real SDK reports load results to
        // these listeners later.
        if (adUnitId == null || adUnitId.trim().isEmpty()) {
            if (adListener != null) {
                adListener.a.onAdFailedToLoad(new LoadAdError(1, "Invalid request: blank ad unit id"));
            }
        } else if (nativeAdListener != null) {
            nativeAdListener.a.a(new kg(adUnitId, request));
        }
    }
}
