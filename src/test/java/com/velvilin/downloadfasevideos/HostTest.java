/*
 * Base for the app's Robolectric tests. The first test starts a local admin backend and a tags
 * MockWebServer, and every test then points the app's system properties at them and gets a
 * WorkManager and the UtilsFileProvider. launchApp builds the splash screen. run then drives the
 * main looper, builds each activity the app starts, hands it to onScreen and keeps the latest in
 * current for the done checks.
 */
package com.velvilin.downloadfasevideos;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.InitializationProvider;
import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.blankj.utilcode.util.UtilsFileProvider;
import com.sun.net.httpserver.HttpServer;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import adminbackend.AdminBackend;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Does the host's part that Robolectric leaves out: servers on this machine for the backend and
 * the tags page, the manifest's providers, and the system's starting of requested activities.
 * Each test is a new process of the app, so WorkManager is made anew for it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class HostTest {
    static final String PACKAGE = "com.velvilin.downloadfasevideos";
    /**
     * These are started once while null and nothing in this class stops them, so later tests that
     * see the fields set share both servers.
     */
    static HttpServer backend;
    static MockWebServer tags;
    /** The tags page that the tags server answers. */
    static volatile String tagsPage = "";
    Activity current;

    @Before
    public void startHost() throws Exception {
        if (backend == null) {
            backend = AdminBackend.start(0, Paths.get("stubs/admin-backend/apps.jsonl"));
            tags = new MockWebServer();
            tags.setDispatcher(new okhttp3.mockwebserver.Dispatcher() {
                @Override
                public MockResponse dispatch(okhttp3.mockwebserver.RecordedRequest request) {
                    // Every request, whatever its path, gets status 200 and the tagsPage of that
                    // moment, so a test sets the page before the app asks. The field is volatile
                    // because this runs on the server's thread.
                    return new MockResponse().setBody(tagsPage);
                }
            });
            tags.start();
        }
        // This runs before every test, since a test may point connection.port elsewhere, as
        // SplashTest does.
        pointAtThisMachine();
        // Android names the application's process after its package when the manifest names none
        RuntimeEnvironment.getApplication().getApplicationInfo().processName = PACKAGE;
        // The first time, androidx-startup's provider initializes WorkManager. Later, a new
        // WorkManagerImpl with the default configuration replaces the old one, so work queued by
        // an earlier test does not carry over.
        if (WorkManagerImpl.getInstance() == null) {
            Robolectric.setupContentProvider(InitializationProvider.class, PACKAGE + ".androidx-startup");
        } else {
            Configuration configuration = new Configuration.Builder().build();
            WorkManagerImpl.setDelegate(new WorkManagerImpl(RuntimeEnvironment.getApplication(), configuration,
                    new WorkManagerTaskExecutor(configuration.getTaskExecutor())));
        }
        Robolectric.setupContentProvider(UtilsFileProvider.class);
    }

    static void pointAtThisMachine() {
        int port = backend.getAddress().getPort();
        System.setProperty("backend.url", "http://127.0.0.1:" + port + "/admin-app/");
        System.setProperty("connection.host", "127.0.0.1");
        System.setProperty("connection.port", String.valueOf(port));
        System.setProperty("github.url", tags.url("/app").toString());
    }

    @After
    public void stopHost() {
        // ProcessLifecycleOwner.get() is a process-wide singleton, so this test's application
        // instance is removed from its observers when the test ends.
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(AFT_Application.getAppInstance());
    }

    /** Starts the app as the launcher does: its MAIN/LAUNCHER intent. */
    Activity launchApp() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(PACKAGE);
        current = Robolectric.buildActivity(AFT_SplashScreen.class, intent).setup().get();
        return current;
    }

    /**
     * Runs the main looper in steps of 100 ms until done holds or maxMillis of app time pass,
     * starting each activity the app asks for. Returns whether done held.
     */
    boolean run(long maxMillis, BooleanSupplier done) throws InterruptedException {
        // Done is checked at looper times 0, 100, ... up to maxMillis, and each started activity
        // adds 100 ms. One more 100 ms step follows the last check, so a failed run(900) leaves
        // the clock 1000 ms on.
        for (long t = 0; t <= maxMillis; t += 100) {
            shadowOf(Looper.getMainLooper()).idle();
            // Only one started intent is taken per step. One without a component is consumed and
            // dropped, and any others wait for later steps.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                current = Robolectric.buildActivity(classOf(next), next).setup().get();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                onScreen(current);
            }
            if (done.getAsBoolean()) {
                return true;
            }
            // Looper time is simulated, so this real pause lets background threads and the servers
            // make progress.
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Called for each screen that run() starts. */
    void onScreen(Activity activity) {
    }

    /** The texts shown on a screen, in layout order. */
    static String visibleTexts(View view) {
        StringBuilder texts = new StringBuilder();
        // A shown TextView with text adds [text] and a space, and children follow depth first.
        // Example: a title Retry above a button Quit gives "[Retry] [Quit] ".
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append('[').append(((TextView) view).getText()).append("] ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(visibleTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }
}
