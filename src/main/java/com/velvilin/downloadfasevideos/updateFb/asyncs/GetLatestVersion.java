/*
 * Inherits the whole lookup and comparison, and passes the callback up to the superclass. It also
 * keeps its own reference to the callback, only so that onPreExecute can report onLoading before
 * the lookup begins.
 */
package com.velvilin.downloadfasevideos.updateFb.asyncs;

import android.content.Context;

import com.velvilin.downloadfasevideos.updateFb.callback.UpdaterCallback;
import com.velvilin.downloadfasevideos.updateFb.utils.UtilsAsync;

/**
 * Reports onLoading, then looks up the latest version as UtilsAsync.LatestAppVersion does and
 * compares it with the installed one.
 */
public class GetLatestVersion extends UtilsAsync.LatestAppVersion {
    private final UpdaterCallback callback;

    public GetLatestVersion(Context context, String installedVersion, UpdaterCallback callback) {
        super(context, installedVersion, callback);
        this.callback = callback;
    }

    @Override
    public void onPreExecute() {
        callback.onLoading();
    }
}
