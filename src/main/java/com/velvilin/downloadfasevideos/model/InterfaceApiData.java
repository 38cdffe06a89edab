package com.velvilin.downloadfasevideos.model;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit API that posts the form field "package" to api.php and parses the reply.
 */
public interface InterfaceApiData {
    @FormUrlEncoded
    @POST("api.php")
    Call<DetailBothModelResponse> getAll(@Field("package") String packageName);
}
