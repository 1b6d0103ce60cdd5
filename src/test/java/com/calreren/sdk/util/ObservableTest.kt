/*
 * Checks that Observable passes published values to a subscriber until its subscription is
 * cancelled. It also checks that DeferredObservable keeps values published while it has no
 * subscriber and gives them, in order, to the first one before any later values.
 */
package com.calreren.sdk.util

import com.calreren.sdk.android.MutexLock
import org.junit.Assert.assertEquals
import org.junit.Test

class ObservableTest {
    @Test
    fun publishesToSubscribersUntilCancelled() {
        val received = mutableListOf<Any>()
        val observable = Observable()
        val subscription = observable.subscribe { received += it }
        observable.publish("a")
        subscription.cancel()
        observable.publish("b")
        assertEquals(listOf<Any>("a"), received)
    }

    @Test
    fun deferredObservableKeepsValuesUntilFirstSubscriber() {
        val received = mutableListOf<Any>()
        val observable = DeferredObservable(MutexLock())
        observable.publish(1)
        observable.publish(2)
        observable.subscribe { received += it }
        observable.publish(3)
        assertEquals(listOf<Any>(1, 2, 3), received)
    }
}
