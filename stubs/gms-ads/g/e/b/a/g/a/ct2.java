// Stand-in for Google Mobile Ads, which no registry here serves: it lets the app's ad code run.
package g.e.b.a.g.a;

import com.google.android.gms.ads.AdListener;

/** Carries an ad listener to a loader. */
public final class ct2 {
    public final AdListener a;

    public ct2(AdListener listener) {
        this.a = listener;
    }
}
