/*
 * The two kinds of failure that a check reports through UpdaterCallback.onError.
 */
package com.velvilin.downloadfasevideos.updateFb.enums;

public enum UpdaterError {
    NO_INTERNET_CONNECTION,
    UPDATE_NOT_FOUND
}
