/*
 * Holds one backend record that Gson fills by field name. It has getters only, so nothing changes
 * after parsing. No serialization names are declared, so each field name must match its JSON key
 * exactly, or that value stays null.
 */
package com.velvilin.downloadfasevideos.model;

/**
 * The "appdetail" record of the backend: ad unit ids, ad and app switches, the push app id
 * (bannerurl), the pause after an interstitial (counter) and the privacy link. All strings are
 * null until Gson sets them.
 */
public final class DetailAppModel {

    private String admobnew;

    private String adstatus;

    private String admobadstatus;

    private String admobinter;

    private String admobnative;

    private String bannerurl;

    /**
     * Stored as text. The values used in the tests include "5" and the empty string, so whoever
     * reads it has to parse it and handle text that isn't a number.
     */
    private String counter;

    private String appstatus;

    private String privacy;

    public final String getAdmobnew() {
        return this.admobnew;
    }

    public final String getAdstatus() {
        return this.adstatus;
    }

    public final String getAdmobadstatus() {
        return this.admobadstatus;
    }

    public final String getAdmobinter() {
        return this.admobinter;
    }

    public final String getAdmobnative() {
        return this.admobnative;
    }

    public final String getBannerurl() {
        return this.bannerurl;
    }

    public final String getCounter() {
        return this.counter;
    }

    public final String getAppstatus() {
        return this.appstatus;
    }

    public final String getPrivacy() {
        return this.privacy;
    }
}
