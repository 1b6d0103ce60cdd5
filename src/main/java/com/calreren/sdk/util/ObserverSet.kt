/*
 * Holds observers in an atomically replaced immutable set, so updates never mutate a shared
 * collection.
 */
package com.calreren.sdk.util

class ObserverSet {
    val observers = java.util.concurrent.atomic.AtomicReference<Set<Observer>>(setOf())

    fun unsubscribe(observer: Observer) {
        observers.updateAndGet { it - observer }
    }
}
