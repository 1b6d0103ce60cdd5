/*
 * Builds, configures and starts an event source for a URL, then returns a function that closes it.
 * The listener, the error handler and the logger all report through the same owner.
 */
package com.calreren.sdk.network

import com.calreren.sdk.util.ProducerHolder
import com.launchdarkly.eventsource.EventSource
import com.launchdarkly.logging.LDLogger
import kotlin.jvm.internal.Ref
import okhttp3.Headers
import okhttp3.HttpUrl.Companion.toHttpUrl

internal class JGOOkHttpEventSourceFactoryCreateEventSource(
    private val url: String,
    private val owner: NetworkLogger,
    private val headers: Map<String, String>
) : (ProducerHolder) -> () -> Unit {
    override operator fun invoke(producer: ProducerHolder): () -> Unit {
        // The listener is created before the source exists, so both it and the close function
        // share this reference, which is only filled once build returns.
        val es = Ref.ObjectRef<EventSource>()

        val builder = EventSource.Builder(
            EventSourceListener(owner, es, producer),
            url.toHttpUrl()
        )
        // Headers are copied one by one into an OkHttp header set; each map key appears once.
        val headersBuilder = Headers.Builder()
        for ((name, value) in headers) {
            headersBuilder.add(name, value)
        }
        builder.headers(headersBuilder.build())
        builder.connectionErrorHandler(EventSourceErrorHandler(owner))
        val logAdapter = EventSourceLogAdapter(EventSourceLogger(owner))
        builder.logger(LDLogger.withAdapter(logAdapter, ""))
        es.element = builder.build()
        // The source starts before the close function is handed back, so the caller gets control
        // of an already running stream.
        es.element.start()
        return JGOOkHttpEventSourceFactoryCloseFlow(owner, es)
    }
}
