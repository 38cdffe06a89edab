/*
 * Tests the home screen and the screens it opens. The more-apps grid depends on the stored
 * appstatus and app list, and the start button depends on storage permission. The privacy and rate
 * links and the exit screen are covered too. Backend data goes straight into the app preferences,
 * and next() takes the started intents one at a time from the application's shadow, oldest first.
 */
package com.velvilin.downloadfasevideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class HomeTest extends HostTest {
    /**
     * Both are requested together, and both must be granted before start moves on.
     */
    static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    static void storeDetails(String appDetails) {
        // app_details holds the record and ads_details a JSON list of two apps, each with a name
        // and a market link. commit writes synchronously.
        AFT_Application.preferences.edit().putString("app_details", appDetails)
                .putString("ads_details", "[{\"app_name\":\"Photo Editor\",\"app_url\":\"market://details?id=a.b\"},"
                        + "{\"app_name\":\"QR Scanner\",\"app_url\":\"market://details?id=c.d\"}]").commit();
    }

    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void moreAppsGridShowsOnlyForStatusOneAndATapOpensTheApp() {
        // An appstatus other than "1", here "0", keeps the grid GONE.
        storeDetails("{\"appstatus\":\"0\"}");
        MainActivity hidden = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, hidden.findViewById(R.id.moreApp).getVisibility());

        storeDetails("{\"appstatus\":\"1\"}");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the posted main-thread work so the grid has bound its items before it is inspected.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = home.findViewById(R.id.rvAdListView);
        assertTrue(grid.isShown());
        // Three columns, so both apps fit in the first row.
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertTrue(visibleTexts(grid).contains("[Photo Editor] [QR Scanner]"));
        // Tapping the second cell opens the second app's market link.
        grid.getChildAt(1).performClick();
        assertEquals("market://details?id=c.d", next().getDataString());
    }

    @Test
    public void startAsksForStoragePermissionsThenOpensStart() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Without storage permission, start requests it with code 151.
        home.findViewById(R.id.start).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(151, request.requestCode);
        next(); // the system's permission screen
        // A single denied result is enough for nothing to start.
        home.onRequestPermissionsResult(151, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertNull(next());
        home.onRequestPermissionsResult(151, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // With both granted, the next screen opens with isBigShow true.
        assertTrue(next().getBooleanExtra("isBigShow", false));

        // With permission already held, start skips the request and opens StartActivity directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        home.findViewById(R.id.start).performClick();
        Intent start = next();
        assertEquals(StartActivity.class.getName(), start.getComponent().getClassName());

        StartActivity startScreen = Robolectric.buildActivity(StartActivity.class, start).setup().get();
        // Opening StartActivity creates the VelviLin folder under the app's external files
        // directory.
        assertTrue(new File(startScreen.getExternalFilesDir(""), "VelviLin").isDirectory());
        startScreen.findViewById(R.id.update).performClick();
        assertEquals(UpdateActivity.class.getName(), next().getComponent().getClassName());
        startScreen.findViewById(R.id.videoDownload).performClick();
        Intent download = next();
        assertEquals(DownloadActivity.class.getName(), download.getComponent().getClassName());
        assertTrue(download.getBooleanExtra("isBigShow", false));
    }

    @Test
    public void privacyOpensTheLinkOrToasts() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no record stored, and then with an empty privacy field, privacy shows two different
        // toasts. Only a non-empty link is opened.
        home.findViewById(R.id.privacy).performClick();
        assertEquals("Privacy policy not found", ShadowToast.getTextOfLatestToast());
        storeDetails("{\"privacy\":\"\"}");
        home.findViewById(R.id.privacy).performClick();
        assertEquals("Privacy policy can not fetch, We will update soon", ShadowToast.getTextOfLatestToast());
        storeDetails("{\"privacy\":\"https://example.org/privacy\"}");
        home.findViewById(R.id.privacy).performClick();
        assertEquals("https://example.org/privacy", next().getDataString());
        home.findViewById(R.id.rateus).performClick();
        // Rate us opens the store page for this package over plain http.
        assertEquals("http://play.google.com/store/apps/details?id=" + PACKAGE, next().getDataString());
    }

    @Test
    public void backOpensTheCloseScreenWhoseExitLeavesTheApp() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Back on home opens the exit screen.
        home.onBackPressed();
        Intent close = next();
        assertEquals(CloseActivity.class.getName(), close.getComponent().getClassName());
        // Each button gets its own instance built from the same intent, because either button
        // finishes its activity.
        CloseActivity stay = Robolectric.buildActivity(CloseActivity.class, close).setup().get();
        stay.findViewById(R.id.stay).performClick();
        assertTrue(stay.isFinishing());
        CloseActivity exit = Robolectric.buildActivity(CloseActivity.class, close).setup().get();
        exit.findViewById(R.id.exit).performClick();
        assertTrue(exit.isFinishing());
    }
}
