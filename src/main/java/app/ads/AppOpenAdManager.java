/*
 * Loads and shows one app open ad kept in static fields. AppOpenLoadCallback writes a loaded ad
 * and its load time into these fields, and AppOpenFullScreenCallback sets isShowingAd and reloads
 * after a dismissal. loadAd sends a request only when no cached ad is under four hours old and the
 * server details give an ad unit id. showIfAvailable first checks the server ad status, then shows
 * the cached ad or lets the caller continue at once. It counts misses, so every second miss starts
 * a new load.
 */
package app.ads;

import android.app.Activity;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.velvilin.downloadfasevideos.AFT_Application;
import com.velvilin.downloadfasevideos.model.DetailAppModel;

import g.e.b.a.a.o;
import g.e.b.a.g.a.fu2;
import g.e.b.a.g.a.hd;
import g.e.b.a.g.a.hu2;
import g.e.b.a.g.a.j1;
import g.e.b.a.g.a.jt2;
import g.e.b.a.g.a.k1;
import g.e.b.a.g.a.kt2;
import g.e.b.a.g.a.rn2;
import g.e.b.a.g.a.rt2;
import g.e.b.a.g.a.u;
import g.e.b.a.g.a.zt2;

import java.util.Date;
import java.util.Objects;

import kotlin.text.StringsKt;

public final class AppOpenAdManager {
  /**
   * When true, the next showIfAvailable call shows nothing, resets this flag and calls the close
   * listener.
   */
  public static boolean skipNextShow = false;
  /**
   * Set by the constructor, and filled from AppInstanceHolder by loadAd if still null.
   */
  public static AFT_Application application;

  /**
   * Written by AppOpenLoadCallback on load and cleared by AppOpenFullScreenCallback on dismissal;
   * together with loadTime it decides isAdAvailable.
   */
  public static AppOpenAd appOpenAd = null;
  public static boolean isShowingAd = false;
  /**
   * Counts showIfAvailable calls that found no ad to show; reset to zero after a show or after it
   * reaches two.
   */
  public static int showCounter = 0;

  public static AppOpenAd.AppOpenAdLoadCallback loadCallback;
  public static Activity currentActivity;
  public static long loadTime = 0;

  public AppOpenAdManager(AFT_Application ourApp) {
    application = ourApp;
  }

  /**
   * Request an ad.
   */
  public static void loadAd() {
    if (application == null) {
      Log.d("onStadfrt", "my app is null");
      application = AFT_Application.AppInstanceHolder.getInstance();
    }

    // A fresh cached ad makes a new request needless, so nothing is loaded.
    if (isAdAvailable()) {
      return;
    }
    // A new AppOpenLoadCallback is made for each request; it stores the ad and its load time in
    // this class.
    loadCallback = new AppOpenLoadCallback();
    j1 requestBuilder = new j1();
    requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
    k1 request = new k1(requestBuilder);
    AFT_Application context = AFT_Application.AppInstanceHolder.getInstance();
    AFT_Application app = AFT_Application.AppInstanceHolder.getInstance();
    DetailAppModel details;
    String admobnew;
    if (app != null && (details = app.getAppDetails()) != null) {
      admobnew = details.getAdmobnew();
    } else {
      admobnew = null;
    }
    // Without an ad unit nothing is requested.
    if (TextUtils.isEmpty(admobnew)) {
      return;
    }
    String adUnitId = String.valueOf(admobnew);
    AppOpenAd.AppOpenAdLoadCallback callback = loadCallback;
    o.k(context, "Context cannot be null.");
    o.k(adUnitId, "adUnitId cannot be null.");
    hd adapter = new hd();
    jt2 requestConverter = jt2.a;
    // Builds the SDK loader for the app open ad and starts loading it.
    try {
      kt2 adSize = kt2.l();
      fu2 clientFactory = hu2.g.b;
      Objects.requireNonNull(clientFactory);
      u loader = (u) new zt2(clientFactory, context, adSize, adUnitId, adapter).d(context, false);
      rt2 option = new rt2(1);
      // If no loader is built, no request is sent and no load callback will run.
      if (loader != null) {
        loader.b1(option);
        loader.Q1(new rn2(callback, adUnitId));
        loader.U(requestConverter.a(context, request));
      }
    } catch (RemoteException e) {
      // The RemoteException is reported here and not rethrown, so callers of loadAd do not see it.
      g.e.b.a.c.a.A2("#007 Could not call remote method.", e);
    }
  }

  /**
   * Check if ad exists and was loaded less than four hours ago.
   */
  public static boolean isAdAvailable() {
    // Four hours is 14,400,000 ms, which fits in an int. An ad loaded 3 h 59 min ago counts as
    // available; one loaded 4 h ago does not.
    return appOpenAd != null && (new Date().getTime() - loadTime) < 4 * 60 * 60 * 1000;
  }

  /**
   * Show the ad if one isn't already showing.
   */
  public static void showIfAvailable(OnCloseListener onCloseAppopen) {
    AFT_Application obj = AFT_Application.AppInstanceHolder.getInstance();

    // Ads run only if adstatus equals "1" ignoring case and admobnew is non-empty. For example,
    // adstatus "0" or an empty admobnew makes the caller continue at once. A null application
    // instance skips this check.
    if (obj != null && (obj.getAppDetails() == null
                            || obj.getAppDetails().getAdstatus() == null
                            || TextUtils.isEmpty(obj.getAppDetails().getAdstatus())
                            || StringsKt.equals(obj.getAppDetails().getAdstatus(), "", false)
                            || !StringsKt.equals(obj.getAppDetails().getAdstatus(), "1", true)
                            || TextUtils.isEmpty(obj.getAppDetails().getAdmobnew())
                            || obj.getAppDetails().getAdmobnew() == null)) {
      onCloseAppopen.onClosed();
      return;
    }
    if (!skipNextShow) {
      // Only show ad if there is not already an app open ad currently showing
      // and an ad is available.
      if (!isShowingAd && isAdAvailable()) {

        AppOpenFullScreenCallback fullScreenCallback =
            new AppOpenFullScreenCallback(onCloseAppopen);
        // When the ad is shown, the close listener is not called here; AppOpenFullScreenCallback
        // calls it when the ad is dismissed or fails to show.
        if (appOpenAd != null) {
          appOpenAd.setFullScreenContentCallback(fullScreenCallback);
          appOpenAd.show(currentActivity);
        }
        showCounter = 0;
      } else {
        //show counter for next ad load
        showCounter = showCounter + 1;
        // Example: the first miss sets the counter to 1. The second miss sets it to 2, resets it
        // to 0 and calls loadAd.
        if (showCounter == 2) {
          showCounter = 0;
          loadAd();
        }
        onCloseAppopen.onClosed();
      }
    } else {
      skipNextShow = false;
      onCloseAppopen.onClosed();
    }
  }

  public interface OnCloseListener {
    void onClosed();
  }
}
