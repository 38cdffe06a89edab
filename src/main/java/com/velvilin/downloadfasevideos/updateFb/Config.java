package com.velvilin.downloadfasevideos.updateFb;

public class Config {
    public static final String GITHUB_URL = System.getProperty("github.url", "https://code.example/sample-dev/WhatsAppBetaUpdater");

    /**
     * Built from GITHUB_URL when the class loads.
     */
    public static final String GITHUB_TAGS = GITHUB_URL + "/tags";
}
