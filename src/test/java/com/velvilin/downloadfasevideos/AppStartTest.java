/*
 * Checks a cold start. The application class must be AFT_Application, and the launcher must open
 * the splash screen with exactly one visible content view. The preferences singleton must exist
 * after launch, and the splash window must carry FLAG_SECURE, which keeps its content out of
 * screenshots and non-secure displays.
 */
package com.velvilin.downloadfasevideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.WindowManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AppStartTest extends HostTest {

    @Test
    public void launcherStartsTheSplashScreen() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AFT_Application);
        Activity splash = launchApp();
        assertTrue(splash instanceof AFT_SplashScreen);
        ViewGroup content = splash.findViewById(android.R.id.content);
        assertEquals(1, content.getChildCount());
        assertTrue(content.getChildAt(0).isShown());
        assertNotNull(AFT_Application.getAppPreferencesInstance());
        assertTrue((splash.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
    }
}
