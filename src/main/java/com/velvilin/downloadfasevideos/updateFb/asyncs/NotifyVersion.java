/*
 * Adds nothing to GetLatestVersion except a constructor with a different signature. It therefore
 * also reports onLoading before its lookup.
 */
package com.velvilin.downloadfasevideos.updateFb.asyncs;

import android.content.Context;

import com.velvilin.downloadfasevideos.updateFb.callback.UpdaterCallback;

/**
 * The check that UpdateWorker runs for the app packageName, whose installed version is given.
 */
public class NotifyVersion extends GetLatestVersion {

    public NotifyVersion(String packageName, Context context, String installedVersion, UpdaterCallback callback) {
        super(context, installedVersion, callback);
    }
}
