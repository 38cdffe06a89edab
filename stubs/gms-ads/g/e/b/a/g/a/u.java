// Stand-in for Google Mobile Ads, which no registry here serves: it lets the app's ad code run.
package g.e.b.a.g.a;

import android.os.RemoteException;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Loads an app open ad for one ad unit. A load answers at once: failed for a blank ad unit id,
 * else loaded.
 */
public final class u {
    private final String adUnitId;
    private rn2 loadCallback;

    public u(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void b1(rt2 orientation) throws RemoteException {
    }

    public void Q1(rn2 callback) throws RemoteException {
        this.loadCallback = callback;
    }

    /**
     * Answers within this call, with no network request; the real SDK calls the load callback
     * later.
     */
    public void U(k1 request) throws RemoteException {
        if (loadCallback == null) {
            return;
        }
        if (adUnitId == null || adUnitId.trim().isEmpty()) {
            loadCallback.a.onAdFailedToLoad(new LoadAdError(1, "Invalid request: blank ad unit id"));
        } else {
            loadCallback.a.onAdLoaded(new AppOpenAd());
        }
    }
}
