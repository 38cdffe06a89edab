/*
 * Sets up process-wide state at startup and manages app-open and interstitial ads. onCreate fills
 * the static fields, starts Mobile Ads, sets up OneSignal when stored app details exist, and
 * registers this object for activity and process lifecycle events. The activity callbacks keep
 * AppOpenAdManager.currentActivity on the latest started or resumed activity, and mark each window
 * secure. Interstitial loading and showing are gated by app details, stored as JSON under
 * "app_details" in the "MyAdsPrefs" preferences. The static getters and getAppDetails read fields
 * assigned in onCreate, so they must not be used before it runs.
 */
package com.velvilin.downloadfasevideos;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;

import app.ads.AppOpenAdListener;
import app.ads.AppOpenAdManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.gson.Gson;
import com.mikepenz.iconics.Iconics;
import com.mikepenz.material_design_iconic_typeface_library.MaterialDesignIconic;
import com.onesignal.OneSignal;
import com.velvilin.downloadfasevideos.model.DetailAppModel;
import com.velvilin.downloadfasevideos.updateFb.utils.AppPreferences;

public final class AFT_Application extends Application implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    /**
     * Null until onCreate assigns it.
     */
    public static AppPreferences appPreferences;

    /**
     * The running application instance.
     */
    public static AFT_Application appInstance;

    /**
     * Holds the "MyAdsPrefs" private preferences; getAppDetails reads the "app_details" JSON from
     * here.
     */
    public static SharedPreferences preferences;

    /**
     * Holds an instance of {@link AppOpenAdManager}.
     */
    public static AppOpenAdManager adHelper;

    /**
     * Read by onStart; while it is false, no app-open ad is requested when the process comes to
     * the foreground.
     */
    public static boolean showAdOnStart = true;

    /**
     * Counts interstitial requests made while no interstitial ad was loaded.
     */
    public static int interstitialCounter;

    /**
     * Whether an ad is being loaded.
     */
    public static boolean adLoading;

    /**
     * Whether interstitial ads may be shown.
     */
    public static boolean adsEnabled = true;

    /**
     * The loaded interstitial ad, if any.
     */
    public InterstitialAd interstitialAd;

    /**
     * The current {@link AdResultCallback} for interstitial ads.
     * Set to null once it has been notified.
     */
    public AdResultCallback adCallback;

    public final int adIntervalSeconds = 30;

    public static final AppOpenAdManager getAdHelper() {
        return adHelper;
    }

    public static final AppPreferences getAppPreferences() {
        return appPreferences;
    }

    public static final AppPreferences getAppPreferencesInstance() {
        return getAppPreferences();
    }

    /**
     * Return the global application instance.
     */
    public static final AFT_Application getAppInstance() {
        return appInstance;
    }

    /**
     * Holder for the application instance.
     */
    public static final class AppInstanceHolder {
        /**
         * Returns the same static field as getAppInstance.
         */
        public static final AFT_Application getInstance() {
            return appInstance;
        }
    }

    /**
     * A listener that wants to know when an interstitial ad request is done with.
     */
    public interface AdResultCallback {
        /**
         * Called when the caller may go on after an interstitial ad request.
         * Each callback should only be used once - set it to null after calling.
         */
        void onResult(String message);
    }

    /**
     * Create the application.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first because registerActivityLifecycleCallbacks below is called through this
        // static field.
        appInstance = this;
        appPreferences = new AppPreferences(this);
        MultiDex.install(this);
        Iconics.registerFont(new MaterialDesignIconic());
        // Must be set before the getAppDetails call just below, which reads from these
        // preferences.
        preferences = getApplicationContext().getSharedPreferences(
                "MyAdsPrefs",
                MODE_PRIVATE
        );

        MobileAds.initialize(this, new InitStatusListener());

        // OneSignal is set up only when the stored details parse to a non-null object.
        if (getAppDetails() != null) {
            OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);
            OneSignal.initWithContext(this);
            DetailAppModel appDetails = getAppDetails();
            // The stored banner URL field is passed as the OneSignal app id, and String.valueOf
            // turns a null into the text "null".
            OneSignal.setAppId(String.valueOf(appDetails != null ? appDetails.getBannerurl() : null));
        }

        appInstance.registerActivityLifecycleCallbacks(this);
        // Observes the whole process, so onStart below fires when the app as a whole comes to the
        // foreground, not once per activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // Each activity window gets FLAG_SECURE when it is created, which blocks screenshots and
        // display on non-secure screens.
        activity.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
        );
        // The splash activity is recognised by its toString text and recorded for the app-open ad;
        // creating any other activity clears isShowingAd instead.
        if (activity.toString().contains("AFT_SplashScreen")) {
            AppOpenAdManager.currentActivity = activity;
        } else {
            AppOpenAdManager.isShowingAd = false;
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared when any activity is destroyed, even one that is not current; the next start or
        // resume sets it again.
        AppOpenAdManager.currentActivity = null;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        AppOpenAdManager.currentActivity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        AppOpenAdManager.currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onStart() {
        Log.d("TAG", "onStadfrt: onstattds");

        // Skipped while adLoading is true; NoOpAdCallback does nothing when the ad closes.
        if (showAdOnStart && !adLoading) {
            AppOpenAdManager.showIfAvailable(new NoOpAdCallback());
        }
    }

    /**
     * Parses the stored JSON again on every call, so each check below re-reads the preferences;
     * callers treat a null result as no details.
     */
    public final DetailAppModel getAppDetails() {
        return new Gson().fromJson(
                preferences.getString(
                        "app_details",
                        ""
                ), DetailAppModel.class
        );
    }

    /**
     * Returns false only when admobadstatus equals "1" ignoring case, admobinter is non-empty, and
     * adsEnabled is true. Example: a status of "1" with an empty admobinter returns true, so the
     * ad is blocked.
     */
    public final boolean isInterstitialBlocked() {
        if (getAppDetails() != null) {
            DetailAppModel appDetails = getAppDetails();
            if ((appDetails != null ? appDetails.getAdmobadstatus() : null) != null) {
                appDetails = getAppDetails();
                if (!TextUtils.isEmpty(appDetails != null ? appDetails.getAdmobadstatus() : null)) {
                    appDetails = getAppDetails();
                    if ("1".equalsIgnoreCase(appDetails != null ? appDetails.getAdmobadstatus() : null)) {
                        appDetails = getAppDetails();
                        if (!TextUtils.isEmpty(appDetails != null ? appDetails.getAdmobinter() : null)) {
                            return !adsEnabled;
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Returns false only when the stored admobadstatus is "1" ignoring case; with no details or
     * any other status it returns true.
     */
    public final boolean isAdmobDisabled() {
        if (getAppDetails() != null) {
            DetailAppModel appDetails = getAppDetails();
            if ((appDetails != null ? appDetails.getAdmobadstatus() : null) != null) {
                appDetails = getAppDetails();
                if (!TextUtils.isEmpty(appDetails != null ? appDetails.getAdmobadstatus() : null)) {
                    appDetails = getAppDetails();
                    if ("1".equalsIgnoreCase(appDetails != null ? appDetails.getAdmobadstatus() : null)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Starts an asynchronous load only when admobinter is non-empty and admobadstatus is "1"; the
     * result arrives in InterstitialLoadCallback.
     */
    public final void loadInterstitialAd() {
        if (getAppDetails() != null) {
            DetailAppModel appDetails = getAppDetails();
            if ((appDetails != null ? appDetails.getAdmobinter() : null) != null) {
                appDetails = getAppDetails();
                if (!TextUtils.isEmpty(appDetails != null ? appDetails.getAdmobinter() : null)) {
                    appDetails = getAppDetails();
                    if ((appDetails != null ? appDetails.getAdmobadstatus() : null) != null) {
                        appDetails = getAppDetails();
                        if (!TextUtils.isEmpty(appDetails != null ? appDetails.getAdmobadstatus() : null)) {
                            appDetails = getAppDetails();
                            if ("1".equalsIgnoreCase(appDetails != null ? appDetails.getAdmobadstatus() : null)) {
                                AdRequest request = new AdRequest.Builder().build();
                                appDetails = getAppDetails();
                                InterstitialAd.load(this,
                                        appDetails != null ? appDetails.getAdmobinter() : null,
                                        request,
                                        new InterstitialLoadCallback());
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached when the details do not allow loading, so any held ad is dropped.
        interstitialAd = null;
        adLoading = false;
    }

    /**
     * Answers the interstitial load; the ad's full-screen listener reaches the application
     * through it.
     */
    public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
        public final AFT_Application application = AFT_Application.this;

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            // Releases a waiting caller with an empty message, then drops the callback so it is
            // not notified twice.
            interstitialAd = null;
            adLoading = false;
            if (adCallback != null) {
                adCallback.onResult("");
                adCallback = null;
            }
        }

        @Override
        public void onAdLoaded(InterstitialAd loadedAd) {
            interstitialAd = loadedAd;
            // Full-screen events of the loaded ad go to AppOpenAdListener, which is given this
            // callback object.
            loadedAd.setFullScreenContentCallback(new AppOpenAdListener(this));
        }
    }

    public final void showInterstitialAd(Activity activity, AdResultCallback adCallback) {
        // Stored first so that a later load failure or the ad listener can still notify this
        // caller.
        this.adCallback = adCallback;
        // When blocked, the callback is answered at once and nothing is shown or loaded.
        if (isInterstitialBlocked()) {
            if (this.adCallback != null) {
                this.adCallback.onResult("");
                this.adCallback = null;
                return;
            }
            return;
        }
        if (interstitialAd != null) {
            // After the ad is shown, the callback stays stored and is not called here; the miss
            // counter is reset.
            interstitialAd.show(activity);
            interstitialCounter = 0;
            return;
        }
        if (this.adCallback != null) {
            if (this.adCallback != null) {
                this.adCallback.onResult("");
            }
            this.adCallback = null;
        }
        // Example: with the counter at 0, a first miss makes it 1 and loads nothing; a second miss
        // makes it 2, resets it to 0 and calls loadInterstitialAd. The callback is answered before
        // the load, so this caller does not wait for it.
        interstitialCounter++;
        if (interstitialCounter == 2) {
            interstitialCounter = 0;
            loadInterstitialAd();
        }
    }

    /**
     * The flags parameter is not read; the call goes straight to showInterstitialAd.
     */
    public static void showInterstitialAdDefault(
            AFT_Application application,
            Activity activity,
            AdResultCallback adCallback,
            int flags
    ) {
        application.showInterstitialAd(activity, adCallback);
    }
}
