/*
 * Closes a running event source when its flow ends, logging the shutdown first.
 */
package com.calreren.sdk.network

import kotlin.jvm.internal.Ref

internal class JGOOkHttpEventSourceFactoryCloseFlow(
    private val owner: NetworkLogger,
    private val es: Ref.ObjectRef<com.launchdarkly.eventsource.EventSource>
) : () -> Unit {
    override fun invoke() {
        owner.logger.d(
            tag = "JGOEventSource",
            message = JGOOkHttpEventSourceFactoryFlowClosed
        )
        // Reads the shared reference at call time, so it closes the source stored after the
        // factory built it.
        es.element.close()
    }
}
