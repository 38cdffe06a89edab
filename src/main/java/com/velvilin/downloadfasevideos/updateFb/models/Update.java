/*
 * An immutable value built once per check and handed to UpdaterCallback.onFinished. Callers read
 * the version string and the notes through its getters, and none of its fields can change after
 * construction.
 */
package com.velvilin.downloadfasevideos.updateFb.models;

import java.net.URL;

/**
 * The latest version found by a check, with its download link and notes.
 */
public class Update {
    private final String latestVersion;
    private final URL urlToDownload;
    private final String updateData;

    public Update(String latestVersion, URL urlToDownload, String updateData) {
        this.latestVersion = latestVersion;
        this.urlToDownload = urlToDownload;
        this.updateData = updateData;
    }

    public String getLatestVersion() {
        return latestVersion;
    }

    public String getUpdateData() {
        return updateData;
    }
}
