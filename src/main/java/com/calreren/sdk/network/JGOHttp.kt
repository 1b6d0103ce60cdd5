package com.calreren.sdk.network

/**
 * HTTP names used by FileDownloader's requests.
 */
object JGOHttp {
    enum class Method {
        GET,
        POST,
    }
}
