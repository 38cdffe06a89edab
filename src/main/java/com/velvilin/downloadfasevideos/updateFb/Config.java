package com.velvilin.downloadfasevideos.updateFb;

public class Config {
    public static final String GITHUB_URL = "https://code.example/sample-dev/WhatsAppBetaUpdater";

    /**
     * Compile-time constant built from GITHUB_URL, so classes that use it must be recompiled when
     * GITHUB_URL changes.
     */
    public static final String GITHUB_TAGS = GITHUB_URL + "/tags";
}
