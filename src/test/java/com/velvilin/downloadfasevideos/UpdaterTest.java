/*
 * Tests the Facebook update checker. installFacebook registers com.facebook.katana with a chosen
 * versionName in Robolectric's package manager, and tagsPage sets the release tags the tags server
 * returns. The tests check what UpdateActivity shows and starts, that the scheduled check notifies
 * only a newer version, and that GetLatestVersion reports a missing network on the main thread.
 * They also check how versions compare and that SettingsActivity saves its choices and cancels the
 * check.
 */
package com.velvilin.downloadfasevideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.velvilin.downloadfasevideos.updateFb.asyncs.GetLatestVersion;
import com.velvilin.downloadfasevideos.updateFb.callback.UpdaterCallback;
import com.velvilin.downloadfasevideos.updateFb.enums.UpdaterError;
import com.velvilin.downloadfasevideos.updateFb.models.Update;
import com.velvilin.downloadfasevideos.updateFb.utils.UtilsApp;
import com.velvilin.downloadfasevideos.updateFb.utils.UtilsFBApp;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class UpdaterTest extends HostTest {
    /**
     * The page holds two tags, the first with a newline before its text. Against the installed
     * 400.0.0, the first test expects a notification for 401.2.0, the higher of the two.
     */
    static final String TAGS = "<div><a href=\"/app/releases/tag/v401.2.0\">\nv401.2.0</a></div><a>v400.1.0</a>";

    static void installFacebook(String versionName) {
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        facebook.versionName = versionName;
        // Robolectric's package manager then returns this PackageInfo for the package, with only
        // its name and versionName set.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(facebook);
    }

    static List<Notification> notifications() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Every notification posted so far, as Robolectric records them.
        return shadowOf(manager).getAllNotifications();
    }

    @Test
    public void updateScreenShowsTheInstalledVersionAndItsScheduledCheckNotifiesTheNewerOne() throws Exception {
        tagsPage = TAGS;
        installFacebook("400.0.0");
        UpdateActivity screen = Robolectric.buildActivity(UpdateActivity.class).setup().get();
        TextView installed = screen.findViewById(R.id.installed_version);
        assertTrue(run(3000, () -> installed.getText().toString().equals("400.0.0")));
        assertTrue(UtilsApp.isNotificationRunning(screen));
        // Allows up to 10 s of looper time for the scheduled check to post its notification.
        assertTrue(run(10000, () -> !notifications().isEmpty()));
        assertEquals("Version 401.2.0 is available", notifications().get(0).extras.getString(Notification.EXTRA_TITLE));

        screen.findViewById(R.id.fab).performClick();
        // The fab is expected to open the Play Store page for com.facebook.katana.
        assertEquals("https://play.google.com/store/apps/details?id=com.facebook.katana",
                shadowOf(screen).getNextStartedActivity().getDataString());
        screen.findViewById(R.id.setting).performClick();
        assertEquals(SettingsActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void updateScreenSaysNotInstalled() throws Exception {
        UpdateActivity screen = Robolectric.buildActivity(UpdateActivity.class).setup().get();
        TextView installed = screen.findViewById(R.id.installed_version);
        // Nothing installs com.facebook.katana in this test, so the screen is expected to say Not
        // installed.
        assertTrue(run(3000, () -> installed.getText().toString().equals("Not installed")));
    }

    @Test
    public void scheduledCheckPostsNothingWhenTheInstalledVersionIsCurrent() throws Exception {
        tagsPage = "<a>v400.0.0</a>";
        installFacebook("400.0.0");
        // The count is taken first, so only a request made after setNotification proves the
        // scheduled check ran. The extra second of looper time then gives any notification a
        // chance to appear.
        int requests = tags.getRequestCount();
        UtilsApp.setNotification(RuntimeEnvironment.getApplication(), true, 1);
        assertTrue(run(10000, () -> tags.getRequestCount() > requests));
        run(1000, () -> false);
        assertTrue(notifications().isEmpty());
    }

    @Test
    public void checkWithoutNetworkReportsNoInternetConnection() throws Exception {
        // Callbacks may arrive on another thread while run's check reads the size, which is why a
        // copy-on-write list is used.
        List<Object> reported = new CopyOnWriteArrayList<>();
        UpdaterCallback callback = new UpdaterCallback() {
            public void onLoading() {
                reported.add("loading");
            }

            public void onFinished(Update update, Integer result) {
                reported.add(update.getLatestVersion());
            }

            public void onError(UpdaterError error) {
                // A call off the main thread records a marker instead of the error, so the final
                // assertion also checks the thread.
                reported.add(Looper.myLooper() == Looper.getMainLooper() ? error : "off the main thread");
            }
        };
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the checker is expected to report NO_INTERNET_CONNECTION.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        new GetLatestVersion(RuntimeEnvironment.getApplication(), "1.0", callback).execute();
        assertTrue(run(3000, () -> reported.size() == 2));
        assertEquals(List.of("loading", UpdaterError.NO_INTERNET_CONNECTION), reported);
    }

    @Test
    public void versionsCompareNumericallyPartByPart() {
        // The expected results: parts compare as numbers, so 1.9 against 1.10 gives -1 where
        // string order would give 1. A missing part counts as 0, so 2.0 equals 2.0.0. 3.1 beats
        // 3.0.9 on its second part, and null or non-numeric input gives -1.
        assertEquals(-1, (int) UtilsFBApp.isUpdateAvailable("1.9", "1.10"));
        assertEquals(0, (int) UtilsFBApp.isUpdateAvailable("2.0", "2.0.0"));
        assertEquals(1, (int) UtilsFBApp.isUpdateAvailable("3.1", "3.0.9"));
        assertEquals(-1, (int) UtilsFBApp.isUpdateAvailable(null, "1.0"));
        assertEquals(-1, (int) UtilsFBApp.isUpdateAvailable("3.1", "beta"));
    }

    @Test
    public void settingsChangesWhatTheUpdateScreenReadsAndCancelsTheCheck() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        UtilsApp.setNotification(app, true, 12);
        assertTrue(UtilsApp.isNotificationRunning(app));
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class).setup();
        ((CheckBox) settings.get().findViewById(R.id.showAppUpdates)).setChecked(false);
        ((CheckBox) settings.get().findViewById(R.id.enableNotifications)).setChecked(false);
        ((EditText) settings.get().findViewById(R.id.hoursNotification)).setText("6");
        // The assertions below expect the choices to be saved and the check cancelled once the
        // screen has paused.
        settings.pause();
        assertFalse(AFT_Application.getAppPreferencesInstance().getShowAppUpdates());
        assertEquals(6, (int) AFT_Application.getAppPreferencesInstance().getHoursNotification());
        assertFalse(UtilsApp.isNotificationRunning(app));

        int requests = tags.getRequestCount();
        Robolectric.buildActivity(UpdateActivity.class).setup();
        // Opening UpdateActivity is expected to fetch the tags exactly once. The extra 500 ms
        // shows that the cancelled scheduled check adds no further request.
        assertTrue(run(3000, () -> tags.getRequestCount() == requests + 1));
        run(500, () -> false);
        assertEquals(requests + 1, tags.getRequestCount());
    }
}
