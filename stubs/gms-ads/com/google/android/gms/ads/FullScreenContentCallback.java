// Stand-in for Google Mobile Ads, which no registry here serves: it lets the app's ad code run.
package com.google.android.gms.ads;

/** Callbacks of a full-screen ad. */
public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
