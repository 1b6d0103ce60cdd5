package com.calreren.sdk.network

import com.calreren.sdk.util.ProducerHolder
import kotlin.jvm.internal.Ref
import okhttp3.Headers
import okhttp3.HttpUrl.Companion.toHttpUrl

internal class JGOOkHttpEventSourceFactoryCreateEventSource(
    private val url: String,
    private val owner: NetworkLogger,
    private val headers: Map<String, String>
) : (ProducerHolder) -> () -> Unit {
    override operator fun invoke(producer: ProducerHolder): () -> Unit {
        // The Ref lets the listener and close callback share a source that is created later.
        val es = Ref.ObjectRef<l8.j_2>()

        // toHttpUrl throws on a malformed URL before anything starts.
        val builder = l8.i_2(
            EventSourceListener(owner, es, producer),
            url.toHttpUrl()
        )
        val headersBuilder = Headers.Builder()
        for ((name, value) in headers) {
            headersBuilder.add(name, value)
        }
        builder.g = headersBuilder.build()
        builder.f = EventSourceErrorHandler(owner)
        val logAdapter = o6.c_2(EventSourceLogger(owner), 25)
        builder.k = m7.r_2("", 2, logAdapter, logAdapter.n(""))
        // Start only after every builder field is set; the returned closure closes this instance.
        es.element = l8.j_2(builder)
        es.element.start()
        return JGOOkHttpEventSourceFactoryCloseFlow(owner, es)
    }
}
