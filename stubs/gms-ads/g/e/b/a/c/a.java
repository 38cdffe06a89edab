// Stand-in for Google Mobile Ads, which no registry here serves: it lets the app's ad code run.
package g.e.b.a.c;

import android.util.Log;

/** The SDK's log. */
public final class a {
    private static final String TAG = "Ads";

    public static void u2(String message, Throwable throwable) {
        Log.w(TAG, message, throwable);
    }

    public static void l2(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }

    public static void A2(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }
}
