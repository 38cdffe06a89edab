// Stand-in for Google Mobile Ads, which no registry here serves: it lets the app's ad code run.
package g.e.b.a.a.v;

import android.app.Activity;

import g.e.b.a.a.l;
import g.e.b.a.a.m;

/** An app open ad: a() sets its full-screen callback, b() shows it (shown, then dismissed). */
public class a {
    private l fullScreenContentCallback;

    public void a(l callback) {
        this.fullScreenContentCallback = callback;
    }

    public void b(Activity activity) {
        if (fullScreenContentCallback != null) {
            fullScreenContentCallback.c();
            fullScreenContentCallback.a();
        }
    }

    /** Answers an app open ad load: a() failed, b() loaded with the ad. */
    public abstract static class a_2 {

        public void a(m loadAdError) {
        }

        public void b(Object ad) {
        }
    }
}
