/*
 * FileDownloader.createEventSource is run against a local HTTP server that writes one server-sent
 * event and then closes. The test checks the first MessageEvent the flow yields and the header
 * that came with the request. The serve helper owns the server's lifetime: it starts the server on
 * a free port and runs the block in a blocking coroutine with a 20-second timeout. It stops the
 * server whether the block returns or throws.
 */
package com.calreren.sdk.network

import com.calreren.sdk.infra.Logger3
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.Cache
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test

class LiveVariablesEventStreamTest {
    /**
     * A logger that discards every message.
     */
    private val logger = object : Logger3() {
        override fun log(priority: Int, tag: String, cause: Throwable?, message: () -> Any?) {}
    }
    private val downloader = FileDownloader(
        logger,
        object : OkHttpClientProvider {
            // Returns a plain OkHttpClient and ignores the cache argument.
            override fun createClient(cache: Cache?) = OkHttpClient()
        },
        NetworkLogger(logger),
    )

    private fun <T> serve(handler: (HttpExchange) -> Unit, block: suspend (String) -> T): T {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/events") { handler(it) }
        server.start()
        try {
            // If the block takes longer than 20 seconds, withTimeout throws, and the finally block
            // still stops the server.
            return runBlocking { withTimeout(20_000) { block("http://127.0.0.1:${server.address.port}/events") } }
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun eventsArriveWithNameDataIdAndTheRequestHeaders() {
        // Set on the server's handler thread and read once serve has returned.
        var uuidHeader: String? = null
        val event = serve({ exchange ->
            uuidHeader = exchange.requestHeaders.getFirst("x-uuid")
            exchange.responseHeaders.add("Content-Type", "text/event-stream")
            // A length of 0 makes the HTTP server stream the body with no fixed length.
            exchange.sendResponseHeaders(200, 0)
            // One event: an event line with the name, an id line, a data line, and a blank line
            // that ends the event.
            exchange.responseBody.write("event: update\nid: 7\ndata: {\"data\":{\"variables\":{\"a\":1}}}\n\n".toByteArray())
            exchange.responseBody.flush()
            // The stream stays open for half a second before the exchange closes.
            Thread.sleep(500)
            exchange.close()
        }) { url -> downloader.createEventSource(url) { mapOf("x-uuid" to "u-1") }.first() }
        // MessageEvent's fields are given in the order data, event name, id.
        assertEquals(MessageEvent("{\"data\":{\"variables\":{\"a\":1}}}", "update", "7"), event)
        assertEquals("u-1", uuidHeader)
    }
}
