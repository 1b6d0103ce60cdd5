package com.calreren.sdk.monitor

import com.calreren.sdk.android.MutexLock

/** Runs [block] while holding the lock and gives its result. */
internal inline fun <T> MutexLock.withLock(block: () -> T): T {
    lock()
    try {
        return block()
    } finally {
        unlock()
    }
}
