package com.calreren.sdk.util

/** Receives the values an observable publishes, typed as the observer expects them. */
fun interface ObserverCallback<T> {
    fun onChanged(value: T)
}

/** Calls [callback] with every value published until the subscription is cancelled. */
@Suppress("UNCHECKED_CAST")
fun <T> ObservableSource.observe(callback: ObserverCallback<T>): Subscription =
    subscribe { data -> callback.onChanged(data as T) }
