package app.ads;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.velvilin.downloadfasevideos.AFT_Application;
import com.velvilin.downloadfasevideos.model.DetailAppModel;

import java.util.Objects;

import kotlin.text.StringsKt;

/**
 * Full-screen callbacks of the interstitial ad: clears the shown ad, notifies the
 * pending callback and schedules when the next ad may be shown.
 */
public final class AppOpenAdListener extends FullScreenContentCallback {
  public final AFT_Application.InterstitialLoadCallback delayedAdTask;

  public AppOpenAdListener(AFT_Application.InterstitialLoadCallback delayedAdTask) {
    this.delayedAdTask = delayedAdTask;
  }

  /**
   * Clears the shown ad, answers any pending callback once, then pauses ads for a while.
   */
  @Override
  public void onAdDismissedFullScreenContent() {
    delayedAdTask.application.interstitialAd = null;
    AFT_Application.adLoading = false;

    if (delayedAdTask.application.adCallback != null) {
      if (delayedAdTask.application.adCallback != null) {
        delayedAdTask.application.adCallback.onResult("");
      }

      delayedAdTask.application.adCallback = null;
    }

    Objects.requireNonNull(delayedAdTask.application);
    // Ads stay disabled until AdReadyRunnable runs. The delay is the server counter in seconds,
    // else adIntervalSeconds; for example "30" gives 30000 ms. A missing or non-numeric counter
    // also gives adIntervalSeconds.
    AFT_Application.adsEnabled = false;
    Handler handler = new Handler(Looper.getMainLooper());
    DetailAppModel details = delayedAdTask.application.getAppDetails();
    Integer counter = details != null && details.getCounter() != null
        ? StringsKt.toIntOrNull(details.getCounter())
        : null;
    handler.postDelayed(
        AdReadyRunnable.INSTANCE,
        (counter != null
            ? counter
            : delayedAdTask.application.adIntervalSeconds) * 1000);
    // Preloads the next ad while the pause runs.
    delayedAdTask.application.loadInterstitialAd();
  }

  @Override
  public void onAdShowedFullScreenContent() {
    AFT_Application.adLoading = true;
  }

  /**
   * On failure the pending callback is still answered, but no pause or reload is scheduled.
   */
  @Override
  public void onAdFailedToShowFullScreenContent(final AdError adError) {
    delayedAdTask.application.interstitialAd = null;
    AFT_Application.adLoading = false;

    if (delayedAdTask.application.adCallback != null) {
      delayedAdTask.application.adCallback.onResult("");

      delayedAdTask.application.adCallback = null;
    }
  }
}
