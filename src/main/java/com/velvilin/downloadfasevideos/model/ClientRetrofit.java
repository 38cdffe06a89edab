/*
 * Builds one shared Retrofit client on the first call to getClient and caches it. Requests go to
 * BASE_URL, JSON is converted with the static Gson and calls travel through an OkHttp client built
 * from the static builder. The setters replace the Gson or the builder, but they only shape the
 * client if they run before that first getClient call.
 */
package com.velvilin.downloadfasevideos.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ClientRetrofit {
    public static final ClientRetrofit INSTANCE = new ClientRetrofit();

    /**
     * Read from the "backend.url" system property, with a default. Endpoint paths such as
     * "api.php" resolve against this value, so it must end with "/".
     */
    private static final String BASE_URL = System.getProperty("backend.url", "https://backend.example/admin-app/");

    private static Gson gson;

    private static OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

    private static Retrofit retrofit;

    static {
        // Default Gson configuration, lenient and HTML-safe
        gson = new GsonBuilder().setLenient().create();
    }

    private ClientRetrofit() {
    }

    public static final String getBASE_URL() {
        return BASE_URL;
    }

    public static final Retrofit getClient() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        httpClient.interceptors().add(loggingInterceptor);
        // Once built, the client is returned as is, so later setGson or setHttpClient calls do not
        // change it.
        if (retrofit == null) {
            // Throws if setGson(null) ran before the first build.
            Objects.requireNonNull(gson, "gson == null");
            retrofit = new Retrofit.Builder().baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .client(httpClient.build()).build();
        }
        return retrofit;
    }

    public static final Gson getGson() {
        return gson;
    }

    public static final OkHttpClient.Builder getHttpClient() {
        return httpClient;
    }

    public static final void setGson(Gson gson) {
        ClientRetrofit.gson = gson;
    }

    public static final void setHttpClient(OkHttpClient.Builder httpClient) {
        Intrinsics.checkNotNullParameter(httpClient, "<set-?>");
        ClientRetrofit.httpClient = httpClient;
    }
}
