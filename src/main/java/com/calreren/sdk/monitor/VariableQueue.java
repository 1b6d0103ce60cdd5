/*
 * Keeps a work queue of ExpirationTimer items for one variable, guarded by one MutexLock. enqueue
 * adds an item to pending unless its state name is already pending or in flight, dequeue moves up
 * to batchSize items from the front of pending into inFlight, and acknowledge drops finished items
 * from inFlight. After each of these changes publish writes the names of all queued items into the
 * wrapped Variable. A dequeued batch that is never acknowledged keeps its names in inFlight and
 * blocks re-enqueueing them.
 */
package com.calreren.sdk.monitor;

import com.calreren.sdk.android.MutexLock;
import com.calreren.sdk.util.Marker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class VariableQueue {
    public final Variable variable;
    public int batchSize;
    /**
     * Items waiting to be taken, in arrival order.
     */
    public final ArrayList pending;
    public final MutexLock lock;
    /**
     * Items handed out by dequeue and not yet acknowledged; insertion order keeps the published
     * names in a stable order.
     */
    public final LinkedHashSet inFlight;

    public static final VariableQueueCompanion Companion = new VariableQueueCompanion();

    /**
     * The threads argument is only null-checked and is not stored.
     */
    public VariableQueue(Marker threads, Variable variable) {
        Intrinsics.checkNotNullParameter(threads, "threads");
        this.variable = variable;
        this.batchSize = 64;
        this.pending = new ArrayList();
        this.lock = new MutexLock();
        this.inFlight = new LinkedHashSet();
    }

    public final boolean enqueue(ExpirationTimer varHolder) {
        Intrinsics.checkNotNullParameter(varHolder, "varHolder");
        MutexLock mutexLock = this.lock;
        mutexLock.lock();
        try {
            ArrayList pendingList = this.pending;
            boolean hasExpr = false;

            // Duplicates are found by state name, not by object identity, so two distinct timers
            // with the same name count as one.
            if (!(pendingList instanceof Collection) || !pendingList.isEmpty()) {
                Iterator iterator = pendingList.iterator();
                while (iterator.hasNext()) {
                    Object next = iterator.next();
                    if (Intrinsics.areEqual(((ExpirationTimer) next).state.name, varHolder.state.name)) {
                        hasExpr = true;
                        break;
                    }
                }
            }

            if (hasExpr) return false;

            LinkedHashSet inFlightSet = this.inFlight;
            boolean inFlightMatch = false;
            if (!(inFlightSet instanceof Collection) || !inFlightSet.isEmpty()) {
                Iterator it = inFlightSet.iterator();
                while (it.hasNext()) {
                    ExpirationTimer item = (ExpirationTimer) it.next();
                    if (Intrinsics.areEqual(item.state.name, varHolder.state.name)) {
                        inFlightMatch = true;
                        break;
                    }
                }
            }

            if (inFlightMatch) return false;

            pendingList.add(varHolder);
            publish();
            return true;
        } finally {
            mutexLock.unlock();
        }
    }

    public final List dequeue() {
        List dequeuedItems;
        MutexLock mutexLock = this.lock;
        mutexLock.lock();
        try {
            // With batchSize 64 and 100 items pending, count is 64 and 36 stay; with 10 pending,
            // all 10 are taken; with none, an empty list is returned.
            int count = Math.min(this.batchSize, this.pending.size());
            dequeuedItems = CollectionsKt.take(this.pending, count);
            
            this.inFlight.addAll(dequeuedItems);
            // take copied the first count items, so removing index 0 count times drops exactly
            // those items from pending.
            for (int i = 0; i < count; i++) {
                this.pending.remove(0);
            }
            publish();
        } finally {
            mutexLock.unlock();
        }
        return dequeuedItems;
    }

    public final void acknowledge(List batch) {
        Intrinsics.checkNotNullParameter(batch, "batch");
        MutexLock mutexLock = this.lock;
        mutexLock.lock();
        try {
            // Removal relies on the items' equals, so the batch passed in should hold the objects
            // that dequeue returned.
            this.inFlight.removeAll(batch);
            publish();
        } finally {
            mutexLock.unlock();
        }
    }

    /**
     * Called only while the lock is held. The union lists inFlight items before pending ones with
     * no duplicates, and the names go to update with validate and persist set, so each queue
     * change also stamps the variable's lastUpdated and notifies its listener.
     */
    public final void publish() {
        Iterable union = CollectionsKt.union(this.inFlight, this.pending);
        ArrayList names = new ArrayList(CollectionsKt.collectionSizeOrDefault(union, 10));

        Iterator iterator = union.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            names.add(((ExpirationTimer) next).state.name);
        }

        this.variable.update(
            names,
            true,
            true
        );
    }
}
