package com.calreren.sdk.ui;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import com.calreren.sdk.android.CoroutineDispatchers;
import com.calreren.sdk.android.MutexLock;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

/**
 * Tracks overlay requests and publishes the resulting overlay state
 * @property stack The keys added by show()
 * @property mutex A shared lock
 * @property state The observable overlay state
 */
public final class OverlayManager {
    public static final OverlayCompanion Companion = new OverlayCompanion();
    public final ArrayList<ResourceKey> stack = new ArrayList<ResourceKey>();
    public final MutexLock mutex;
    public final MutableStateFlow state;
    public ResourceKey current;

    public OverlayManager(CoroutineDispatchers threads) {
        Intrinsics.checkNotNullParameter(threads, "threads");
        this.mutex = new MutexLock();
        // The state starts hidden until show() adds a key.
        this.state = StateFlowKt.MutableStateFlow(HiddenState.instance);
    }

    /**
     * @return A new CancelableTask used for controlling the overlay state
     */
    public CancelableTask show() {
        ResourceKey key = new ResourceKey("");
        MutexLock lock = mutex;
        lock.lock();
        try {
            this.stack.add(key);
            // Publishes while still holding the lock, so the state matches the stack before
            // another caller can change it.
            publish();
        } finally {
            lock.unlock();
        }
        return new CancelableTask(0, this, key);
    }

    /**
     * Shows the overlay with the given message until dismiss() clears it
     */
    public void presentUntilDismissed(kotlin.jvm.functions.Function0<String> message) {
        MutexLock lock = mutex;
        lock.lock();
        try {
            this.current = new ResourceKey(message.invoke());
            publish();
        } finally {
            lock.unlock();
        }
    }

    /**
     * Hides the overlay shown until dismissed; the same as dismiss()
     */
    public void hide() {
        dismiss();
    }

    /**
     * Clears the current overlay key and republishes the state
     */
    public void dismiss() {
        MutexLock lock = mutex;
        lock.lock();
        try {
            // Clears only current and leaves every key in stack untouched.
            this.current = null;
            publish();
        } finally {
            lock.unlock();
        }
    }

    /**
     * Reads stack and current without locking. Call it only while holding mutex, as show and
     * dismiss do.
     */
    public void publish() {
        ResourceKey current = this.current;
        Collection currentKeys = (Collection) (current == null ? EmptyList.INSTANCE : CollectionsKt.listOf(current));
        List items = CollectionsKt.plus(currentKeys, (Iterable) this.stack);
        // An empty combined list publishes HiddenState. Otherwise the overlay shows a message
        // taken from one of the keys.
        OverlayState state = items.isEmpty() ? HiddenState.instance : new OverlayMessage(((ResourceKey) CollectionsKt.first(items)).key);
        this.state.setValue(state);
    }
}
