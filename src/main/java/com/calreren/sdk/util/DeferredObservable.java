/*
 * Extends Observable so that notifications published while no observer is registered are buffered
 * rather than lost. The buffered values go to the next subscriber. The buffer is shared between
 * publish and subscribe and is only read or changed while the shared lock is held. Observer
 * callbacks always run after the lock is released.
 */
package com.calreren.sdk.util;

import com.calreren.sdk.android.MutexLock;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class DeferredObservable extends Observable {
    public final MutexLock lock;
    /**
     * Notifications published while the observer set was empty, kept in publish order until the
     * next subscribe drains them.
     */
    public final ArrayList<Object> pendingValues;

    public DeferredObservable(MutexLock lock) {
        this.lock = lock;
        this.pendingValues = new ArrayList<>();
    }

    // Values published while nobody listened are delivered to the new observer
    @Override
    public final Subscription subscribe(Observer observer) {
        // The observer is registered before the buffer is drained, so any publish made after this
        // line delivers directly instead of buffering.
        Subscription subscriptionSubscribe = super.subscribe(observer);
        MutexLock lock = this.lock;
        lock.lock();
        List pending;
        try {
            // A snapshot is taken and the buffer cleared in one locked step, so only the first
            // subscriber after a quiet period gets the backlog.
            pending = kotlin.collections.CollectionsKt.toList(this.pendingValues);
            this.pendingValues.clear();
        } finally {
            lock.unlock();
        }
        for (Object value : pending) {
            observer.observe(value);
        }
        return subscriptionSubscribe;
    }

    @Override
    public final void publish(Object notification) {
        MutexLock lock = this.lock;
        lock.lock();
        Set set;
        try {
            Object current = this.getObserverSet().getObservers().get();
            Intrinsics.checkNotNullExpressionValue(current, "get(...)");
            set = (Set) current;
            // The emptiness check and the buffering happen under the same lock that subscribe uses
            // to drain, so a value is either buffered or sees the new observer.
            if (set.isEmpty()) {
                this.pendingValues.add(notification);
                return;
            }
        } finally {
            lock.unlock();
        }
        // Delivery iterates the set read under the lock, after the lock is released.
        for (Observer observer : (Set<Observer>) set) {
            observer.observe(notification);
        }
    }
}
