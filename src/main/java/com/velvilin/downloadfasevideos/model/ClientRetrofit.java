package com.velvilin.downloadfasevideos.model;

import g.e.e.a0;
import g.e.e.c;
import g.e.e.c0.o;
import g.e.e.j_2;
import g.e.e.x;

import h.m.b.e_2;

import i.d0;
import i.p0.a;
import i.z;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

import k.c0;
import k.g_2;
import k.i_2;
import k.t;

/**
 * Holds one shared client setup in static state; INSTANCE and the private constructor keep it from
 * being created elsewhere.
 */
public final class ClientRetrofit {
    public static final ClientRetrofit INSTANCE = new ClientRetrofit();

    private static final String BASE_URL = "https://backend.example/admin-app/";

    private static j_2 gson;

    private static d0.a httpClient = new d0.a();

    private static c0 retrofit;

    static {
        // Default Gson configuration without custom type adapter factories
        o excluder = o.g;
        x longSerializationPolicy = x.DEFAULT;
        c fieldNamingPolicy = c.IDENTITY;
        HashMap instanceCreators = new HashMap<>();
        List<a0> factories = new ArrayList<>();
        List hierarchyFactories = new ArrayList<>();
        int size = factories.size();
        // With both lists empty this is 0 + 0 + 3, so the list starts with room for 3.
        int capacity = hierarchyFactories.size() + size + 3;
        ArrayList allFactories = new ArrayList<>(capacity);
        allFactories.addAll(factories);
        // Both source lists are empty here, so allFactories stays empty; the reversals only change
        // order once factories are added.
        Collections.reverse(allFactories);
        ArrayList reversedHierarchyFactories = new ArrayList<>(hierarchyFactories);
        Collections.reverse(reversedHierarchyFactories);
        allFactories.addAll(reversedHierarchyFactories);
        gson = new j_2(excluder, fieldNamingPolicy, instanceCreators, false, false, false, true, false, true, false,
                longSerializationPolicy, null, 2, 2, factories, hierarchyFactories, allFactories);
    }

    private ClientRetrofit() {
    }

    public static final String getBASE_URL() {
        return BASE_URL;
    }

    public static void getBASE_URL$annotations() {
    }

    public static final c0 getClient() {
        a loggingInterceptor = new a(null, 1);
        a.a_2 level = a.a_2.BODY;
        e_2.e(level, "<set-?>");
        loggingInterceptor.b_3 = level;
        d0.a httpClient2 = httpClient;
        Objects.requireNonNull(httpClient2);
        e_2.e(loggingInterceptor, "interceptor");
        httpClient2.c_3.add(loggingInterceptor);
        // The client is built once and reused, so setGson or setHttpClient called after the first
        // getClient have no effect on it.
        if (retrofit == null) {
            // Builds the Retrofit instance with the Gson converter and the shared HTTP client
            k.x platform = k.x.c;
            List converterFactories = new ArrayList<>();
            ArrayList callAdapterFactories = new ArrayList<>();
            String baseUrl = BASE_URL;
            Objects.requireNonNull(baseUrl, "baseUrl == null");
            e_2.e(baseUrl, "$this$toHttpUrl");
            z.a urlBuilder = new z.a();
            urlBuilder.d(null, baseUrl);
            z httpUrl = urlBuilder.a();
            List<String> pathSegments = httpUrl.g_4;
            if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
                throw new IllegalArgumentException("baseUrl must end in /: " + httpUrl);
            }
            j_2 gsonInstance = gson;
            // setGson accepts null, and a null gson fails here on the first build.
            Objects.requireNonNull(gsonInstance, "gson == null");
            converterFactories.add(new k.h0.a.a(gsonInstance));
            d0.a clientBuilder = httpClient;
            Objects.requireNonNull(clientBuilder);
            d0 client = new d0(clientBuilder);
            Executor callbackExecutor = platform.a();
            ArrayList allCallAdapterFactories = new ArrayList<>(callAdapterFactories);
            i_2 defaultCallAdapterFactory = new i_2(callbackExecutor);
            // When platform.a is set, g_2.a goes ahead of the default call adapter factory.
            allCallAdapterFactories.addAll(platform.a
                    ? Arrays.asList(new k.e_2.a[]{g_2.a, defaultCallAdapterFactory})
                    : Collections.singletonList(defaultCallAdapterFactory));
            // converterFactories holds one entry, so capacity is 2, or 3 when platform.a adds t.a.
            ArrayList allConverterFactories = new ArrayList<>(converterFactories.size() + 1 + (platform.a ? 1 : 0));
            // Placed before the converters from converterFactories, so it always comes first in
            // the list.
            allConverterFactories.add(new k.c());
            allConverterFactories.addAll(converterFactories);
            allConverterFactories.addAll(platform.a ? Collections.singletonList(t.a) : Collections.emptyList());
            retrofit = new c0(client, httpUrl, Collections.unmodifiableList(allConverterFactories),
                    Collections.unmodifiableList(allCallAdapterFactories), callbackExecutor, false);
        }
        return retrofit;
    }

    public static final j_2 getGson() {
        return gson;
    }

    public static void getGson$annotations() {
    }

    public static final d0.a getHttpClient() {
        return httpClient;
    }

    public static void getHttpClient$annotations() {
    }

    private static void getRetrofit$annotations() {
    }

    public static final void setGson(j_2 gson) {
        ClientRetrofit.gson = gson;
    }

    public static final void setHttpClient(d0.a httpClient) {
        e_2.e(httpClient, "<set-?>");
        ClientRetrofit.httpClient = httpClient;
    }
}
