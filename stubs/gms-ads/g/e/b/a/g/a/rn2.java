// Stand-in for Google Mobile Ads, which no registry here serves: it lets the app's ad code run.
package g.e.b.a.g.a;

import com.google.android.gms.ads.appopen.AppOpenAd;

/** Carries an app open ad load callback to a loader. */
public final class rn2 {
    public final AppOpenAd.AppOpenAdLoadCallback a;

    public rn2(AppOpenAd.AppOpenAdLoadCallback callback, String adUnitId) {
        this.a = callback;
    }
}
