/*
 * Hands the observer to dispatchAny, casting data to AppCycleDispatcher; any other type throws
 * ClassCastException.
 */
package com.calreren.sdk.util

import com.calreren.sdk.infra.AppCycleDispatcher

internal class CoroutineSubscriptionManagerAdd6Observe1<T>(
    private val data: Any,
    private val observer: T,
) {
    operator fun invoke() {
        (data as AppCycleDispatcher).dispatchAny(observer)
    }
}
