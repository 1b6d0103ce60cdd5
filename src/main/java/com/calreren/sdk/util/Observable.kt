/*
 * Publish/subscribe hub whose subscribers live in an ObserverSet's atomic immutable set. subscribe
 * adds the observer and returns a Subscription that removes it again. publish delivers data in
 * order to a snapshot of the set.
 */
package com.calreren.sdk.util

open class Observable : ObservableSource() {
    val observerSet = ObserverSet()

    override fun subscribe(observer: Observer): Subscription {
        // Adding to a Set means a repeat subscription of the same observer is stored only once.
        observerSet.observers.updateAndGet { it + observer }
        return Subscription { observerSet.unsubscribe(observer) }
    }

    /** Same as [publish]. */
    fun emit(data: Any) = publish(data)

    /** Same as [publish]. */
    fun dispatch(data: Any) = publish(data)

    open fun publish(data: Any) {
        // The loop iterates the set read at this moment, so subscribe or unsubscribe calls during
        // delivery affect only later publishes.
        for (observer in observerSet.observers.get()) {
            observer.observe(data)
        }
    }
}
