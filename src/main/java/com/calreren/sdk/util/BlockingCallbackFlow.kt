package com.calreren.sdk.util

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

internal fun <T> BlockingCallbackFlow(
    listener: (ProducerHolder) -> () -> Unit,
): Flow<T> = callbackFlow {
    // The listener returns the callback that unregisters it when the flow closes
    val close = listener(ProducerHolder(this))
    // Suspends until the collector cancels or the channel closes, then unregisters the listener.
    awaitClose { close() }
}
