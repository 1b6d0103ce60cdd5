package com.calreren.sdk.monitor

import com.calreren.sdk.box.MonitorValueBox

import java.util.concurrent.atomic.AtomicReference

import kotlin.time.Duration

import kotlinx.coroutines.Job

/**
 * Holds the ttl entries of a variable and tells the timeout of the next entry still in effect.
 */
internal class ExpirationTimer(@JvmField val state: Variable) {

    private val ttlEntries = AtomicReference(emptySet<MonitorValueBox>())

    private val scope2 = Job()

    /** The variable this entry tracks. */
    val variable: Variable get() = state

    /** The job of the variable's tracking; cancelling it stops the tracking. */
    val job: Job get() = scope2

    fun removeExpired(): Duration? {
        // Variables that are not remote never expire, so there is no timeout.
        if (state.source.isRemote.not()) return null
        val currentItems = ttlEntries.get().filterNot { it.expired }
        // Returns the first active ttl in set order, not the smallest; for entries with ttl 0 and
        // then 30s the result is 30s.
        return currentItems.mapNotNull { monitor ->
            val timeout = monitor.ttl
            // a zero ttl never counts; a negative one is dropped while isDirty is false and lastUpdated is positive
            val isActive = timeout != Duration.ZERO &&
                (timeout > Duration.ZERO || state.isDirty || state.lastUpdated <= 0L)
            val survivor = if (isActive) timeout else null
            survivor
        }.firstOrNull()
    }
}
