/*
 * Completion listener passed to MobileAds.initialize by AFT_Application.onCreate; it does nothing
 * when initialization finishes.
 */
package com.velvilin.downloadfasevideos;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class InitStatusListener implements OnInitializationCompleteListener {
    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
        // Nothing to do once initialization completes.
    }
}
