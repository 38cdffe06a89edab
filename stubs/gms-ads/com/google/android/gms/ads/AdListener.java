// Stand-in for Google Mobile Ads, which no registry here serves: it lets the app's ad code run.
package com.google.android.gms.ads;

/** Listens to the events of a native ad load. */
public abstract class AdListener {

    /**
     * Google Mobile Ads' AdListener also has onAdLoaded and other callbacks.
     */
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
