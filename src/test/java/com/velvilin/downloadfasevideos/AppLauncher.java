/*
 * Prints the backend.url property, then the first activity's class name and visible texts. It then
 * calls run with 15000 and a check that MainActivity is current, and onScreen prints each later
 * screen the same way.
 */
package com.velvilin.downloadfasevideos;

import android.app.Activity;

import org.junit.Test;

/**
 * The README's start: the app under Robolectric as its launcher starts it, against the backend
 * replacement on this machine, run until it settles on a screen; prints each screen reached.
 */
public class AppLauncher extends HostTest {

    @Override
    void onScreen(Activity activity) {
        System.out.println(activity.getClass().getSimpleName() + ": "
                + visibleTexts(activity.getWindow().getDecorView()));
    }

    @Test
    public void start() throws InterruptedException {
        System.out.println("Admin backend: " + System.getProperty("backend.url"));
        onScreen(launchApp());
        run(15000, () -> current instanceof MainActivity);
    }
}
