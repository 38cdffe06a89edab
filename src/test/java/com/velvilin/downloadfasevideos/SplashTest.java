/*
 * Tests the splash screen against HostTest's local servers. Online, it is expected to store the
 * backend's details and reach MainActivity. Offline, its dialog's retry and quit buttons are
 * exercised, and a splash destroyed before its check completes must open nothing.
 * closeConnectionPort makes the connection check fail by pointing it at a port where nothing
 * listens.
 */
package com.velvilin.downloadfasevideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.velvilin.downloadfasevideos.model.DetailAppModel;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

public class SplashTest extends HostTest {

    @Test
    public void onlineStoresTheDetailsAndOpensHomeThroughTheAdsFlow() throws Exception {
        launchApp();
        assertTrue(run(15000, () -> current instanceof MainActivity));
        // The expected values come from this package's record in the backend's data file,
        // stubs/admin-backend/apps.jsonl.
        DetailAppModel details = new Gson().fromJson(AFT_Application.preferences.getString("app_details", ""), DetailAppModel.class);
        assertEquals("1", details.getAdmobadstatus());
        assertEquals("6f1c2a9e-4b7d-4e0a-9c3f-2d5e8a7b1c40", details.getBannerurl());
        assertTrue(AFT_Application.preferences.getString("ads_details", "").contains("QR Scanner"));
        assertTrue(AFT_Application.showAdOnStart);
    }

    @Test
    public void withoutAdsHomeOpensAfterOneSecond() throws Exception {
        closeConnectionPort();
        Activity splash = launchApp();
        // commit, unlike apply, has written the value by the time the next line runs.
        AFT_Application.preferences.edit().putString("app_details", "{\"admobadstatus\":\"0\"}").commit();
        AFT_SplashScreen.proceedAfterAd((AFT_SplashScreen) splash);
        // The first run checks up to 900 ms and leaves the clock at 1000. The second checks at
        // 1000, 1100 and 1200 ms of looper time, so home must open between 900 and 1200 ms.
        assertFalse(run(900, () -> current instanceof MainActivity));
        assertTrue(run(200, () -> current instanceof MainActivity));
    }

    @Test
    public void offlineDialogRetriesNoSoonerThanItsIntervalAndCarriesOnOnceOnline() throws Exception {
        closeConnectionPort();
        launchApp();
        assertTrue(run(2000, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog dialog = ShadowDialog.getLatestDialog();

        dialog.findViewById(R.id.clickRetry).performClick();
        // At least 150 ms of real time pass here with no toast expected. The sleep then adds 1700
        // ms of real time, but no looper time, before the second click.
        run(500, () -> false);
        assertNull(ShadowToast.getLatestToast());
        Thread.sleep(1700);

        dialog.findViewById(R.id.clickRetry).performClick();
        assertTrue(run(2000, () -> ShadowToast.getLatestToast() != null));
        assertEquals("Please check your internet connection!", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        // Points connection.port back at the backend, so the next retry finds a listener.
        pointAtThisMachine();
        Thread.sleep(1700);
        dialog.findViewById(R.id.clickRetry).performClick();
        assertTrue(run(15000, () -> current instanceof MainActivity));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void quitClosesTheSplash() throws Exception {
        closeConnectionPort();
        Activity splash = launchApp();
        assertTrue(run(2000, () -> ShadowDialog.getLatestDialog() != null));
        ShadowDialog.getLatestDialog().findViewById(R.id.clickQuit).performClick();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aSplashClosedBeforeTheCheckAnswersOpensNothing() throws Exception {
        List<Runnable> checks = new ArrayList<>();
        // AsyncTasks started while the splash is built are held back and run only after it is
        // destroyed, so their results arrive at a finished activity.
        ShadowPausedAsyncTask.overrideExecutor(checks::add);
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(PACKAGE);
        Robolectric.buildActivity(AFT_SplashScreen.class, intent).setup().pause().stop().destroy();
        ShadowPausedAsyncTask.overrideExecutor(AsyncTask.SERIAL_EXECUTOR);
        checks.forEach(Runnable::run);
        assertFalse(run(14000, () -> current instanceof MainActivity));
        assertTrue(AFT_Application.showAdOnStart);
    }

    /** The connection check then reaches a port that nothing listens on. */
    static void closeConnectionPort() throws Exception {
        // A free port is bound and closed at once, so nothing listens there when the check
        // connects.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("connection.port", String.valueOf(closed.getLocalPort()));
        }
    }
}
