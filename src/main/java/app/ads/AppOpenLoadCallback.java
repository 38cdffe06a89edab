package app.ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

/**
 * Stores the loaded app open ad and the time it was loaded.
 */
public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {

  @Override
  public void onAdFailedToLoad(LoadAdError loadAdError) {
  }

  @Override
  public void onAdLoaded(AppOpenAd ad) {
    AppOpenAdManager.appOpenAd = ad;
    // This time drives the four-hour expiry in isAdAvailable.
    AppOpenAdManager.loadTime = new Date().getTime();
  }
}
