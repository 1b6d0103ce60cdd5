package com.calreren.sdk.network

import com.calreren.sdk.infra.Logger3
import com.calreren.sdk.util.ProducerHolder
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.request.accept
import io.ktor.client.request.header
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsChannel
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.readBytes
import io.ktor.client.request.forms.FormDataContent
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.Parameters
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.core.isEmpty
import io.ktor.utils.io.core.readBytes
import java.io.IOException
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import okio.FileSystem
import okio.Path
import okio.buffer

/**
 * The HTTP client of the content server and of plain downloads: form POSTs with retries, file and
 * channel downloads, and server-sent event streams.
 */
class FileDownloader(
    val logger: Logger3,
    clientProvider: OkHttpClientProvider,
    private val eventSourceFactory: NetworkLogger,
) {
    private val client = HttpClient(OkHttp) {
        engine { preconfigured = clientProvider.createClient(null) }
        expectSuccess = false
    }

    /**
     * Sends one request as a form of string fields, trying again after I/O failures and timeouts
     * while the policy allows, with the policy's time between tries. Every response's headers go
     * to onResponse. A status of 400 or more goes to onError and is thrown as JGONetworkError; a
     * connection failure on the last try calls onConnectionError and is thrown as a socket
     * JGONetworkError. A success after a failed try calls onRecover first.
     */
    suspend fun request(
        method: JGOHttp.Method,
        url: String,
        headers: () -> Map<String, String>?,
        body: () -> Map<String, String>?,
        retryPolicy: RetryPolicy,
        parse: (String) -> Any?,
        onError: suspend (JGONetworkError) -> Unit,
        onConnectionError: suspend () -> Unit,
        onRecover: suspend () -> Unit,
        onResponse: (Map<String, String>) -> Unit = {},
    ): HttpResult {
        var failedTries = 0
        while (true) {
            val response = try {
                withTimeout(retryPolicy.timeoutMillis) {
                    val response = client.request(url) {
                        this.method = HttpMethod.parse(method.name)
                        headers()?.forEach { (name, value) -> header(name, value) }
                        if (method == JGOHttp.Method.POST) {
                            setBody(FormDataContent(Parameters.build {
                                body()?.forEach { (name, value) -> append(name, value) }
                            }))
                        }
                    }
                    response to response.bodyAsText()
                }
            } catch (e: IOException) {
                failedTries++
                if (failedTries <= retryPolicy.retries) {
                    delay(retryPolicy.timeoutMillis)
                    continue
                }
                onConnectionError()
                throw JGONetworkError(e, true)
            } catch (e: TimeoutCancellationException) {
                failedTries++
                if (failedTries <= retryPolicy.retries) {
                    delay(retryPolicy.timeoutMillis)
                    continue
                }
                onConnectionError()
                throw JGONetworkError(e, true)
            }
            val (httpResponse, text) = response
            onResponse(httpResponse.headers.entries().associate { it.key.lowercase() to it.value.joinToString(",") })
            val status = httpResponse.status.value
            if (!httpResponse.status.isSuccess()) {
                val error = JGONetworkError(RuntimeException("HTTP $status from $url"), false, status)
                onError(error)
                throw error
            }
            if (failedTries > 0) {
                onRecover()
            }
            return try {
                HttpResult(parse(text))
            } catch (e: Exception) {
                throw JGONetworkError(e, false, status)
            }
        }
    }

    /**
     * Sends a JSON body and returns the JSON response. A status of 400 or more, or an I/O failure,
     * throws JGONetworkError.
     */
    suspend fun request(
        method: JGOHttp.Method,
        url: String,
        body: JsonElement,
        headers: Map<String, String>,
    ): JsonElement {
        val response = send(url) {
            this.method = HttpMethod.parse(method.name)
            headers.forEach { (name, value) -> header(name, value) }
            contentType(ContentType.Application.Json)
            setBody(body.toString())
        }
        return Json.parseToJsonElement(response.bodyAsText())
    }

    /**
     * Streams the body of a GET, asking for the given types in order of preference. With
     * checkContentType, a response of another type throws JGONetworkError.
     */
    suspend fun download(
        url: String,
        checkContentType: Boolean = true,
        accept: List<ContentType> = listOf(ContentType.Any),
    ): ByteReadChannel {
        val response = send(url) {
            accept.forEach { accept(it) }
        }
        if (checkContentType) {
            val type = response.headers["Content-Type"]?.let { ContentType.parse(it) }
            if (type == null || accept.none { type.match(it) }) {
                throw JGONetworkError(RuntimeException("Unexpected content type $type from $url"), false, response.status.value)
            }
        }
        return response.bodyAsChannel()
    }

    /**
     * Reads the whole body of a GET of one of the given types.
     */
    suspend fun download(url: String, accept: List<ContentType>): ByteArray =
        send(url) { accept.forEach { accept(it) } }.readBytes()

    /**
     * Writes the body of a GET to the file at dest.
     */
    suspend fun download(url: String, dest: Path) {
        val channel = download(url, checkContentType = false)
        try {
            FileSystem.SYSTEM.sink(dest).buffer().use { sink ->
                while (!channel.isClosedForRead) {
                    val packet = channel.readRemaining(4096)
                    while (!packet.isEmpty) {
                        sink.write(packet.readBytes())
                    }
                }
            }
        } catch (e: Throwable) {
            // A partially written file is removed, so a later attempt downloads it again.
            runCatching { FileSystem.SYSTEM.delete(dest) }
            throw e
        }
    }

    /**
     * A cold flow of the events at url. Collecting opens the stream with the headers of that
     * moment; cancelling the collector closes it.
     */
    fun createEventSource(url: String, headers: () -> Map<String, String>?): Flow<MessageEvent> = callbackFlow {
        // Headers without a value (e.g. no push token yet) are left out, as the form requests leave them out.
        val close = JGOOkHttpEventSourceFactoryCreateEventSource(url, eventSourceFactory, headers()?.filterValues { java.util.Objects.nonNull(it) } ?: emptyMap())
            .invoke(ProducerHolder(this))
        awaitClose { close() }
    }

    private suspend fun send(url: String, block: io.ktor.client.request.HttpRequestBuilder.() -> Unit): HttpResponse {
        val response = try {
            client.request(url, block)
        } catch (e: IOException) {
            throw JGONetworkError(e, true)
        }
        if (!response.status.isSuccess()) {
            throw JGONetworkError(RuntimeException("HTTP ${response.status.value} from $url"), false, response.status.value)
        }
        return response
    }

    companion object {
        val DEFAULT_TIMEOUT: Duration = NetworkDurations.defaultDurationMs.milliseconds
    }
}
