/*
 * Bridges an EventSource's callbacks into a coroutine channel: each incoming message is converted
 * and pushed to the producer held by ProducerHolder, the other callbacks are logged, and the
 * producer is closed once the source reports it has shut down. The EventSource is read from a
 * shared Ref only when onClosed runs, so whoever creates it must store it in that Ref before then.
 */
package com.calreren.sdk.network

import com.calreren.sdk.infra.Logger3
import com.calreren.sdk.util.ProducerHolder
import com.launchdarkly.eventsource.ReadyState
import kotlin.jvm.internal.Ref
import com.launchdarkly.eventsource.EventHandler
import com.launchdarkly.eventsource.EventSource
import kotlinx.coroutines.channels.trySendBlocking

internal class EventSourceListener(
    private val factory: NetworkLogger,
    private val eventSourceRef: Ref.ObjectRef<out Any?>,
    private val channelWrapper: ProducerHolder,
) : EventHandler {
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
        // A null Ref here means onClosed ran before the EventSource was stored.
        val es = eventSourceRef.element
            ?: throw UninitializedPropertyAccessException("lateinit property es has not been initialized")
        // Only a SHUTDOWN source closes the channel; any other state leaves the producer open for
        // further messages.
        val isShutdown = (es as EventSource).state == ReadyState.SHUTDOWN
        if (isShutdown) {
            val producer = channelWrapper.producer
            producer.close(null)
        }
    }

    override fun onMessage(event: String, messageEvent: com.launchdarkly.eventsource.MessageEvent) {
        // Converts to this package's MessageEvent, passing data, event name and last event id in
        // that order.
        val event = MessageEvent(
            messageEvent.data,
            event,
            messageEvent.lastEventId,
        )
        // trySendBlocking blocks this handler thread until the channel has room; its result is
        // ignored, so a send to a closed channel is dropped without throwing.
        channelWrapper.producer.trySendBlocking(event)
    }

    override fun onError(throwable: Throwable) {
        factory.logger.e(
            "JGOEventSource",
            throwable,
            { "onError" },
        )
    }
}
