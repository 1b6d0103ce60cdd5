package com.calreren.sdk.network

import okhttp3.Cache
import okhttp3.OkHttpClient

/**
 * Builds the OkHttp client that FileDownloader sends its requests with.
 */
interface OkHttpClientProvider : RegistrarToken {
    fun createClient(cache: Cache?): OkHttpClient
}
