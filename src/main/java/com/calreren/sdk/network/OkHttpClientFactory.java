/*
 * Sets up HTTP client resources for an application. The constructor removes a "volley" folder
 * under the files directory and prepares a disk cache under the cache directory. It also builds a
 * certificate transparency interceptor, which createClient attaches to each client it builds.
 */
package com.calreren.sdk.network;

import android.app.Application;

import kotlin.jvm.internal.Intrinsics;

import com.babylon.certificatetransparency.CTInterceptorBuilderExtKt;


import java.io.File;

import okhttp3.Cache;
import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class OkHttpClientFactory implements OkHttpClientProvider {
    public final Cache httpCache;
    public final Interceptor certificateInterceptor;

    public OkHttpClientFactory(Application appContext) {
        Cache okhttpCache;
        File file;
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        File volleyDir = new File(appContext.getFilesDir().toString() + "/volley");
        kotlin.io.FilesKt.deleteRecursively(volleyDir);
        file = new File(appContext.getCacheDir().toString() + "/okhttp3");
        // 104857600 bytes is 100 MiB, the cache's size limit.
        okhttpCache = new Cache(file, 104857600L);
        this.httpCache = okhttpCache;
        // The empty builder lambda keeps the library's default certificate transparency settings.
        this.certificateInterceptor = CTInterceptorBuilderExtKt.certificateTransparencyInterceptor(
                builder -> kotlin.Unit.INSTANCE);
        createClient(null);
        new HotspotSuggestionRegistrar(this);
    }

    public final OkHttpClient createClient(Cache cache) {
        OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder();
        okHttpClient.cache(cache);
        Dispatcher dispatcher = new Dispatcher();
        dispatcher.setMaxRequestsPerHost(12);
        okHttpClient.dispatcher(dispatcher);
        okHttpClient.followRedirects(true);
        // As a network interceptor it runs on each request that reaches the network, including
        // each redirect hop, and not on responses served from the cache.
        okHttpClient.addNetworkInterceptor(this.certificateInterceptor);
        return okHttpClient.build();
    }
}
