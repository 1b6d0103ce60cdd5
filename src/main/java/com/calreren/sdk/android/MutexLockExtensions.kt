package com.calreren.sdk.android

/** Runs [block] holding the lock, and releases it however the block ends. */
inline fun <T> MutexLock.withLock(block: () -> T): T {
    lock()
    try {
        return block()
    } finally {
        unlock()
    }
}

/** The same as [withLock]. */
inline fun <T> MutexLock.lock(block: () -> T): T = withLock(block)
