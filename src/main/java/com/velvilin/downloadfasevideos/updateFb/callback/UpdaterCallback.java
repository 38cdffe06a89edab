/*
 * GetLatestVersion calls onLoading before its lookup starts. onFinished delivers the Update that
 * was found and the comparison number, and onError delivers an UpdaterError value.
 */
package com.velvilin.downloadfasevideos.updateFb.callback;

import com.velvilin.downloadfasevideos.updateFb.enums.UpdaterError;
import com.velvilin.downloadfasevideos.updateFb.models.Update;

/**
 * Receives the steps of a latest-version check.
 */
public interface UpdaterCallback {
    void onLoading();

    /**
     * result is UtilsFBApp.isUpdateAvailable(installed, latest): negative when an update is due.
     */
    void onFinished(Update update, Integer result);

    void onError(UpdaterError error);
}
