/*
 * Observer that forwards each received value to a lifecycle listener asynchronously. Every
 * delivery launches a coroutine on the subscription manager's scope, instead of calling the
 * subscriber on the observing thread.
 */
package com.calreren.sdk.util;

import com.calreren.sdk.android.DispatchingLifecycleListener;
import kotlin.jvm.internal.Intrinsics;

public final class DataObserver implements Observer {
    public final CoroutineSubscriptionManager manager;
    public final Object subscriber;

    public DataObserver(CoroutineSubscriptionManager manager, DispatchingLifecycleListener subscriber) {
        this.manager = manager;
        this.subscriber = subscriber;
    }

    // Delivers the data to the subscriber in a coroutine on the manager's scope
    @Override
    public final void observe(Object o) {
        // Values must be EmptyMarker instances: any other type throws ClassCastException here, and
        // null passes the cast but fails the null check below.
        EmptyMarker data = (EmptyMarker) o;
        Intrinsics.checkNotNullParameter(data, "data");
        kotlinx.coroutines.BuildersKt.launch(this.manager.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                (scope, continuation) -> { new CoroutineSubscriptionManagerAdd6Observe1(data, this.subscriber).invoke(); return kotlin.Unit.INSTANCE; });
    }
}
