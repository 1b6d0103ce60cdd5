package com.calreren.sdk.android;

import java.util.concurrent.locks.ReentrantLock;

/**
 * Wraps a {@link ReentrantLock} so callers can lock and unlock explicitly.
 */
public final class MutexLock {
    public final ReentrantLock mutex = new ReentrantLock();

    public final void lock() {
        mutex.lock();
    }

    /**
     * Must run on the thread holding the lock, once for each lock() call.
     */
    public final void unlock() {
        mutex.unlock();
    }
}
