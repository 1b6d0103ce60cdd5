/*
 * Bridges the shared animation interface to Android frame callbacks. frames exposes the frame
 * stream as an ObservableFlow, and animate runs one value animation on the main dispatcher held by
 * the injected dispatchers.
 */
package com.calreren.sdk.android.ui;

import com.calreren.sdk.android.CoroutineDispatchers;
import com.calreren.sdk.box.AnimationExecutor;
import com.calreren.sdk.box.JGOAnimator$AnimateEasing;
import com.calreren.sdk.util.Marker;
import com.calreren.sdk.util.ObservableFlow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public final class AndroidAnimationExecutor implements AnimationExecutor {
    public final Marker threads;

    public AndroidAnimationExecutor(final CoroutineDispatchers threads) {
        Intrinsics.checkNotNullParameter(threads, "threads");
        this.threads = threads;
    }

    public final ObservableFlow frames() {
        return new ObservableFlow(AndroidAnimationFrames.animationFrames());
    }

    /**
     * This is the compiled form of a suspending call: when withContext suspends, the suspension
     * marker is passed back so the caller suspends too, and a finished animation returns Unit.
     */
    public final Object animate(final float from, final float to, final long duration, final JGOAnimator$AnimateEasing easing, final Function1 callback, final Continuation continuation) {
        // Switching to the main dispatcher makes runAnimation run on the main thread.
        final Object result = kotlinx.coroutines.BuildersKt.withContext(((CoroutineDispatchers) threads).mainDispatcher, (scope, cont) -> AndroidAnimationFrames.runAnimation(from, to, duration, easing, callback, (Continuation) cont), continuation);
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        if (result == coroutineSingletons) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
