package com.calreren.sdk.network

import com.calreren.sdk.infra.Logger3
import com.calreren.sdk.util.ProducerHolder
import com.launchdarkly.eventsource.ReadyState
import kotlin.jvm.internal.Ref
import sse.SseEventHandler
import sse.SseEventSource
import sse.SseMessage

internal class EventSourceListener(
    private val factory: JGOOkHttpEventSourceFactory,
    private val eventSourceRef: Ref.ObjectRef<Any?>,
    private val channelWrapper: ProducerHolder,
) : SseEventHandler {
    override fun onComment(comment: String) {
        Logger3.d(
            factory.logger,
            "JGOEventSource",
            { "onComment: $comment" },
        )
    }

    override fun onOpen() {
        Logger3.d(
            factory.logger,
            "JGOEventSource",
            { "onOpen" }
        )
    }

    override fun onClosed() {
        Logger3.d(
            factory.logger,
            "JGOEventSource",
            { "onClosed: ${eventSourceRef.element}" }
        )
        // The source must be stored in the ref before this callback runs. An unset ref throws
        // here.
        val es = eventSourceRef.element
            ?: throw UninitializedPropertyAccessException("lateinit property es has not been initialized")
        // Only a source in the SHUTDOWN state passes null to the producer. Any other close leaves
        // the channel untouched.
        val isShutdown = (es as SseEventSource).readyState.get() == ReadyState.SHUTDOWN
        if (isShutdown) {
            val producer = channelWrapper.producer as kotlinx.coroutines.channels.f_2<*>
            producer.g(null)
        }
    }

    override fun onMessage(event: String, messageEvent: SseMessage) {
        // The event name comes from the handler's first argument, not from the message. Data and
        // id are copied from the message.
        val event = MessageEvent(
            data = messageEvent.data,
            name = event,
            id = messageEvent.eventId,
        )
        kotlinx.coroutines.channels.k_2.b(channelWrapper.producer, event)
    }

    override fun onError(throwable: Throwable) {
        factory.logger.e(
            "JGOEventSource",
            throwable,
            { "onError" },
        )
    }
}
