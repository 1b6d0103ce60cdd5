/*
 * Wraps one cancel action as a Subscription, and kind picks which one runs. For kind 0 it takes
 * the overlay manager's mutex, removes the loader from its stack, publishes and then unlocks. Any
 * other kind unsubscribes the observer in second from the observer set in first. The two objects
 * must match the kind, or the casts throw ClassCastException.
 */
package com.calreren.sdk.ui;

import kotlin.jvm.internal.Intrinsics;
import com.calreren.sdk.android.MutexLock;
import com.calreren.sdk.util.ObserverSet;
import com.calreren.sdk.util.Subscription;

public final class CancelableTask implements Subscription
{
    // 0: removes a loader from an overlay manager; otherwise unsubscribes from an observer set
    public final int kind;
    public final Object first;
    public final Object second;

    public CancelableTask(final int kind, final Object first, final Object second)
    {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void cancel()
    {
        switch (this.kind)
        {
            case 0:
            {
                OverlayManager thiz = (OverlayManager) this.first;
                ResourceKey loader = (ResourceKey) this.second;
                Intrinsics.checkNotNullParameter(thiz, "this$0");
                Intrinsics.checkNotNullParameter(loader, "$loader");
                final MutexLock lock = thiz.mutex;
                // publish runs while the lock is still held, so other code taking the same mutex
                // cannot run between the removal and the publish.
                lock.lock();
                try {
                    thiz.stack.remove(loader);
                    thiz.publish();
                } finally {
                    lock.unlock();
                }
                return;
            }
            default:
                ((ObserverSet) this.first).unsubscribe((com.calreren.sdk.util.Observer) this.second);
                return;
        }
    }
}
