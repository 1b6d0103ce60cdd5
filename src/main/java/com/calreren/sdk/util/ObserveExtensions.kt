package com.calreren.sdk.util

import com.calreren.sdk.api.JGOAppCycleListener
import com.calreren.sdk.infra.AppCycleDispatcher

/** Subscribes [listener] to lifecycle events: each published AppCycleDispatcher calls it; other values pass it by. */
fun ObservableSource.observeValue(listener: JGOAppCycleListener): Subscription =
    subscribe { data -> (data as? AppCycleDispatcher)?.dispatch(listener) }

/** Subscribes [listener] to lifecycle events, as [observeValue]. */
fun ObservableSource.observeJGOUtils(listener: JGOAppCycleListener): Subscription = observeValue(listener)

/** Calls [callback] with every value published until the subscription is cancelled. */
fun ObservableSource.observeValue(callback: (Any) -> Unit): Subscription =
    subscribe { data -> callback(data) }

/** Calls [callback] with every value published until the subscription is cancelled. */
fun ObservableSource.observeCallback(callback: (Any) -> Unit): Subscription = observeValue(callback)

/** Calls [callback] with every value published; the subscription is never cancelled. */
fun ObservableSource.observeForever(callback: (Any) -> Unit) {
    observeValue(callback)
}

/** Calls [callback] with every value published, as [observeValue]. */
operator fun ObservableSource.plusAssign(callback: (Any) -> Unit) {
    observeValue(callback)
}
