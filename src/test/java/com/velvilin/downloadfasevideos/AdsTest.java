/*
 * Tests the ad gating in AFT_Application and AppOpenAdManager. Each test writes a backend record
 * as JSON into the app's preferences, then checks the static ad state, the answers given to
 * callers and how long the main looper stays paused. The counters and the cached app-open ad are
 * static, so newProcess resets them before each test. The file also covers native ad slots on two
 * screens and the size capping of PreferenceImageView.
 */
package com.velvilin.downloadfasevideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ShapeDrawable;
import android.os.Looper;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.ads.AppOpenAdManager;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.lb.material_preferences_library.internal.widget.PreferenceImageView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class AdsTest extends HostTest {
    /**
     * Collects every answer passed to the callback given to showInterstitialAd. Its size counts
     * how many times a caller was let through.
     */
    final List<String> answers = new ArrayList<>();
    AFT_Application app;

    @Before
    public void newProcess() {
        app = AFT_Application.getAppInstance();
        AFT_Application.adsEnabled = true;
        AFT_Application.interstitialCounter = 0;
        AppOpenAdManager.appOpenAd = null;
        AppOpenAdManager.showCounter = 0;
        AppOpenAdManager.skipNextShow = false;
    }

    static void storeDetails(String appDetails) {
        // commit writes synchronously, so the record is in place before the next line reads it.
        AFT_Application.preferences.edit().putString("app_details", appDetails).commit();
    }

    void show() {
        // Passes null as the activity. Each call adds exactly one entry to answers once the caller
        // is released.
        app.showInterstitialAd(null, answers::add);
    }

    /** Interstitials stay blocked until about millis have passed, and no longer. */
    void assertPausedFor(long millis) {
        // For a pause of 5000 this checks at 4900 ms, where the block must still hold, and again
        // at 5100 ms, where it must have lifted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis - 100));
        assertTrue(app.isInterstitialBlocked());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(app.isInterstitialBlocked());
    }

    @Test
    public void interstitialIsGatedByTheDetailsAndPausesForTheCounterAfterDismissal() {
        // With no record stored, admob counts as disabled and the caller is answered at once
        // without an ad.
        assertTrue(app.isAdmobDisabled());
        show();
        assertEquals(1, answers.size());

        // A counter of "5" turns into a 5000 ms pause, as the last line of this test shows.
        storeDetails("{\"admobadstatus\":\"1\",\"admobinter\":\"inter\",\"counter\":\"5\"}");
        assertFalse(app.isAdmobDisabled());
        assertFalse(app.isInterstitialBlocked());
        app.loadInterstitialAd();
        Object loaded = app.interstitialAd;
        assertNotNull(loaded);
        show();
        assertEquals(2, answers.size());
        // A different ad object is held after the show, so the shown ad was replaced by a fresh
        // load.
        assertNotSame(loaded, app.interstitialAd);
        assertTrue(app.isInterstitialBlocked());
        assertPausedFor(5000);
    }

    @Test
    public void dismissalWithoutANumericCounterPausesForTheDefaultIntervalAndPreloads() {
        // An empty counter can't be read as a number, so the pause falls back to 30000 ms.
        storeDetails("{\"admobadstatus\":\"1\",\"admobinter\":\"inter\",\"counter\":\"\"}");
        app.loadInterstitialAd();
        Object loaded = app.interstitialAd;
        show();
        assertEquals(1, answers.size());
        assertNotNull(app.interstitialAd);
        assertNotSame(loaded, app.interstitialAd);
        assertPausedFor(30000);
    }

    @Test
    public void defaultHelperAnswersTheCallerItIsGiven() {
        // Called directly with a null activity, the static helper answers its callback once, with
        // an empty string.
        AFT_Application.showInterstitialAdDefault(app, null, answers::add, 0);
        assertEquals(List.of(""), answers);
    }

    @Test
    public void interstitialMissesReloadEverySecondTimeAndAFailedLoadAnswersTheCaller() {
        // No ad is loaded, so both shows are misses. The first only raises interstitialCounter to
        // 1. The second resets it to 0 and starts a load. Both still answer the caller.
        storeDetails("{\"admobadstatus\":\"1\",\"admobinter\":\"inter\"}");
        show();
        assertEquals(1, AFT_Application.interstitialCounter);
        assertNull(app.interstitialAd);
        show();
        assertEquals(0, AFT_Application.interstitialCounter);
        assertNotNull(app.interstitialAd);
        assertEquals(2, answers.size());

        // Sets a pending caller by hand, then delivers a load failure with code 3. The failure
        // must answer that caller and clear adCallback, so the caller can't be answered a second
        // time.
        app.adCallback = answers::add;
        app.new InterstitialLoadCallback().onAdFailedToLoad(new LoadAdError(3, "no fill"));
        assertEquals(3, answers.size());
        assertNull(app.adCallback);
    }

    @Test
    public void appOpenAdExpiresSkipsOnceLoadsOnEverySecondMissAndShowsOnForeground() {
        // App-open ads follow the same rule of loading on every second miss: the first call only
        // counts, and the second resets the counter and loads.
        storeDetails("{\"adstatus\":\"1\",\"admobnew\":\"open\"}");
        AppOpenAdManager.showIfAvailable(() -> answers.add("closed"));
        assertEquals(1, AppOpenAdManager.showCounter);
        AppOpenAdManager.showIfAvailable(() -> answers.add("closed"));
        assertEquals(0, AppOpenAdManager.showCounter);
        Object ad = AppOpenAdManager.appOpenAd;
        assertTrue(AppOpenAdManager.isAdAvailable());

        // A pending skip makes the next call do nothing except clear the flag, so the same ad
        // stays cached.
        AppOpenAdManager.skipNextShow = true;
        AppOpenAdManager.showIfAvailable(() -> answers.add("closed"));
        assertSame(ad, AppOpenAdManager.appOpenAd);
        assertFalse(AppOpenAdManager.skipNextShow);

        // Drives the process lifecycle by hand. Coming to the foreground uses the cached ad, and
        // afterwards a different ad is held and isShowingAd is false again.
        LifecycleRegistry foreground = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        foreground.handleLifecycleEvent(Lifecycle.Event.ON_START);
        foreground.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        assertNotSame(ad, AppOpenAdManager.appOpenAd);
        assertFalse(AppOpenAdManager.isShowingAd);

        // Moves loadTime back 14400000 ms, four hours, which is enough for the cached ad to count
        // as expired.
        AppOpenAdManager.loadTime -= 4 * 60 * 60 * 1000;
        assertFalse(AppOpenAdManager.isAdAvailable());
        // adstatus "0" turns app-open ads off, so the call neither counts nor loads. There are
        // four answers because each of the four showIfAvailable calls ran its callback once,
        // including the skipped call and this one.
        storeDetails("{\"adstatus\":\"0\",\"admobnew\":\"open\"}");
        AppOpenAdManager.showIfAvailable(() -> answers.add("closed"));
        assertEquals(0, AppOpenAdManager.showCounter);
        assertEquals(4, answers.size());
    }

    @Test
    public void nativeAreasFillFromTheLoadedAdOrHideWhenItFails() {
        // With a unit id set, home's large slot holds a NativeAdView with headline, advertiser,
        // icon and media bound, and the fallback banner is hidden. The download screen's small
        // slot gets body text.
        storeDetails("{\"admobadstatus\":\"1\",\"admobnative\":\"native-unit\"}");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        NativeAdView top = (NativeAdView) ((FrameLayout) home.findViewById(R.id.framLarge)).getChildAt(0);
        assertEquals("native-unit", ((TextView) top.getHeadlineView()).getText().toString());
        assertEquals(PACKAGE, ((TextView) top.getAdvertiserView()).getText().toString());
        assertEquals(View.VISIBLE, top.getIconView().getVisibility());
        assertNotNull(top.getMediaView());
        assertEquals(View.GONE, home.findViewById(R.id.rlOffBanner).getVisibility());
        DownloadActivity download = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        NativeAdView bottom = (NativeAdView) ((FrameLayout) download.findViewById(R.id.framSmall)).getChildAt(0);
        assertTrue(((TextView) bottom.getBodyView()).getText().length() > 0);

        // A blank unit id leaves home's native area INVISIBLE with the fallback shown, and the
        // download screen's banner area GONE.
        storeDetails("{\"admobadstatus\":\"1\",\"admobnative\":\" \"}");
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.INVISIBLE, home.findViewById(R.id.rlNative).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.rlOffBanner).getVisibility());
        download = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        assertEquals(View.GONE, download.findViewById(R.id.rlBanner).getVisibility());
    }

    @Test
    public void preferenceImageViewCapsAtMostAndUnspecifiedButNotExactly() {
        // The caps are 100 px wide and 80 px high, against a 400 by 400 drawable.
        PreferenceImageView view = new PreferenceImageView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet()
                .addAttribute(com.materialpreferences.library.R.attr.maxWidth, "100px")
                .addAttribute(com.materialpreferences.library.R.attr.maxHeight, "80px").build());
        ShapeDrawable image = new ShapeDrawable();
        image.setIntrinsicWidth(400);
        image.setIntrinsicHeight(400);
        view.setImageDrawable(image);
        // AT_MOST 500 and UNSPECIFIED are both cut down to the caps, giving 100 by 80.
        view.measure(MeasureSpec.makeMeasureSpec(500, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        assertEquals(100, view.getMeasuredWidth());
        assertEquals(80, view.getMeasuredHeight());
        // AT_MOST 50 is below the 100 cap, so it wins. EXACTLY 500 is kept even though it is over
        // the 80 cap.
        view.measure(MeasureSpec.makeMeasureSpec(50, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(500, MeasureSpec.EXACTLY));
        assertEquals(50, view.getMeasuredWidth());
        assertEquals(500, view.getMeasuredHeight());
    }
}
