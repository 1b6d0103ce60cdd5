/*
 * Suspends while it collects the flow, passing each emitted value to the observer in order.
 */
package com.calreren.sdk.util

import kotlinx.coroutines.flow.Flow

internal suspend fun <T> CoroutineSubscriptionManagerObserve1(
    observable: Flow<T>,
    observer: suspend (T) -> Unit,
) = observable.collect { observer(it) }
