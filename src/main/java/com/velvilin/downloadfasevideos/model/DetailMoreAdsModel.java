package com.velvilin.downloadfasevideos.model;

/**
 * One ad entry with an icon, a name, a URL and an id, filled by Gson from JSON keys that match the
 * field names.
 */
public final class DetailMoreAdsModel {

    private String app_icon;

    private String app_name;

    private String app_url;

    /**
     * Stored as a float, so a JSON id of 7 is held as 7.0f.
     */
    private float id;

    public final String getApp_icon() {
        return this.app_icon;
    }

    public final String getApp_name() {
        return this.app_name;
    }

    public final String getApp_url() {
        return this.app_url;
    }

    public final float getId() {
        return this.id;
    }

    public final void setApp_icon(String appIcon) {
        this.app_icon = appIcon;
    }

    public final void setApp_name(String appName) {
        this.app_name = appName;
    }

    public final void setApp_url(String appUrl) {
        this.app_url = appUrl;
    }

    public final void setId(float id) {
        this.id = id;
    }
}
