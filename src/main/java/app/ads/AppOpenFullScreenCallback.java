/*
 * Connects the app open ad's full-screen events to AppOpenAdManager's static state. It sets
 * isShowingAd while the ad is shown. On dismissal or failure it clears that flag and calls the
 * close listener. Dismissal also discards the ad and starts loading the next one.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class AppOpenFullScreenCallback extends FullScreenContentCallback {
  public final AppOpenAdManager.OnCloseListener callback;

  public AppOpenFullScreenCallback(AppOpenAdManager.OnCloseListener onCloseAppopen) {
    callback = onCloseAppopen;
  }

  @Override
  public void onAdDismissedFullScreenContent() {
    AppOpenAdManager.appOpenAd = null;
    AppOpenAdManager.isShowingAd = false;
    callback.onClosed();
    AppOpenAdManager.loadAd();
  }

  @Override
  public void onAdFailedToShowFullScreenContent(final AdError adError) {
    AppOpenAdManager.isShowingAd = false;
    callback.onClosed();
  }

  @Override
  public void onAdShowedFullScreenContent() {
    AppOpenAdManager.isShowingAd = true;
  }
}
