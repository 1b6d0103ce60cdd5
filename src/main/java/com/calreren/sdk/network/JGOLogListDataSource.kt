/*
 * Certificate-transparency log-list source that downloads the list from the configured logListUrl
 * on the IO dispatcher and splits the response into a Base64 signature line and the list body.
 * Network failures and statuses outside 200..299 become a LogListFetchError; a body without a
 * newline, or no body at all, maps to other RawLogListResult types. set does nothing, so every get
 * fetches again.
 */
package com.calreren.sdk.network

import android.util.Base64
import com.babylon.certificatetransparency.datasource.DataSource
import com.babylon.certificatetransparency.loglist.RawLogListResult
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException

class JGOLogListDataSource : DataSource<RawLogListResult> {
    private val httpClient = OkHttpClient()

    override suspend fun get(): RawLogListResult {
        // The !! runs outside the try, so a config without logListUrl throws NullPointerException
        // to the caller.
        val logListUrl = com.calreren.AppConfig.config["logListUrl"]!!
        val httpRequest = Request.Builder()
            .url(logListUrl)
            .build()

        val response = try {
            withContext(Dispatchers.IO) {
                httpClient.newCall(httpRequest).execute().use {
                    // Throwing here lets the catch below turn a bad status into the same error
                    // result as a network failure.
                    if (!it.isSuccessful) throw IOException("Unexpected HTTP status ${it.code}")
                    it.body?.string()
                }
            }
        } catch (ex: Throwable) {
            return LogListFetchError(ex)
        }
        // The first line holds the Base64 signature, the rest is the log list itself.
        return response
            ?.let { responseString ->
                val separatorIndex = responseString.indexOf("\n")
                // For "X\nY\nZ" the signature is "X" and the body "Y\nZ", since only the first
                // newline splits.
                if (separatorIndex >= 0) {
                    val signatureBase64 =
                        responseString.substring(startIndex = 0, endIndex = separatorIndex)
                    val body = responseString.substring(separatorIndex + 1)
                    // This runs outside the try, so a malformed signature line makes Base64.decode
                    // throw IllegalArgumentException to the caller.
                    val signatureBytes = Base64.decode(
                        signatureBase64,
                        Base64.DEFAULT
                    )
                    RawLogListResult.Success(body, signatureBytes)
                } else {
                    // Reached when the response has no newline at all.
                    AdvertisementWrapper()
                }
            } ?: run {
            // Reached when the response had no body.
            MockLoglistFile()
        }
    }

    override suspend fun set(value: RawLogListResult) {
        // no-op
    }

    override val coroutineContext: CoroutineContext = EmptyCoroutineContext
}
