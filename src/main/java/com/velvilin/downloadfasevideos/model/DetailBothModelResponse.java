/*
 * Holds the reply of InterfaceApiData.getAll: one app detail and a list of ad entries. Gson fills
 * the fields by their field names.
 */
package com.velvilin.downloadfasevideos.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class DetailBothModelResponse {

    /**
     * Starts empty, so callers get an empty list rather than null when the reply has no ads.
     */
    private ArrayList<DetailMoreAdsModel> adsdetail = new ArrayList<>();

    /**
     * Null until it is set or until the JSON supplies it.
     */
    private DetailAppModel appdetail;

    public final ArrayList<DetailMoreAdsModel> getAdsdetail() {
        return this.adsdetail;
    }

    public final DetailAppModel getAppdetail() {
        return this.appdetail;
    }

    public final void setAdsdetail(ArrayList<DetailMoreAdsModel> adsdetail) {
        Intrinsics.checkNotNullParameter(adsdetail, "<set-?>");
        this.adsdetail = adsdetail;
    }

    public final void setAppdetail(DetailAppModel detailAppModel) {
        this.appdetail = detailAppModel;
    }
}
