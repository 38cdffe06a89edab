/*
 * Shared Runnable that re-enables ads when run; AppOpenAdListener posts it after a delay.
 */
package app.ads;

import com.velvilin.downloadfasevideos.AFT_Application;

public final class AdReadyRunnable implements Runnable {
  public static final AdReadyRunnable INSTANCE = new AdReadyRunnable();

  @Override
  public final void run() {
    AFT_Application.adsEnabled = true;
  }
}
