/*
 * Wraps an observer so that each call launches a coroutine on the manager's scope to deliver the
 * value.
 */
package com.calreren.sdk.util

import kotlinx.coroutines.launch

internal class CoroutineSubscriptionManagerAdd4<T : Any>(
    private val manager: CoroutineSubscriptionManager,
    private val observer: (T) -> Unit,
) : (T) -> Unit {
    override fun invoke(data: T) {
        manager.scope.launch { observer(data) }
    }
}
