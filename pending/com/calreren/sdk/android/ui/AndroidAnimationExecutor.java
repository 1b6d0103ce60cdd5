package com.calreren.sdk.android.ui;

import com.calreren.sdk.android.CoroutineDispatchers;
import com.calreren.sdk.box.AnimationExecutor;
import com.calreren.sdk.box.JGOAnimator$AnimateEasing;
import com.calreren.sdk.util.Marker;
import com.calreren.sdk.util.ObservableFlow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import ka.UnitHolder;
import kotlin.jvm.internal.Intrinsics;
import ua.Callback;

/**
 * Runs animations on the main dispatcher taken from threads.
 */
public final class AndroidAnimationExecutor implements AnimationExecutor {
    public final Marker threads;

    public AndroidAnimationExecutor(final CoroutineDispatchers threads) {
        Intrinsics.checkNotNullParameter(threads, "threads");
        // Stored as a CoroutineDispatchers, so the cast in animate always succeeds.
        this.threads = threads;
    }

    public final ObservableFlow frames() {
        return new ObservableFlow(org.slf4j.helpers.c_2.i(new JGOAndroidAnimationExecutor$frames$1(null)));
    }

    public final Object animate(final float from, final float to, final long duration, final JGOAnimator$AnimateEasing easing, final Callback callback, final Continuation continuation) {
        final Object result = org.slf4j.helpers.c_2.t1(((CoroutineDispatchers) threads).mainDispatcher, new JGOAndroidAnimationExecutor$animate$2(from, to, duration, easing, callback, null), continuation);
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A suspended call returns the suspension marker so the caller resumes later. Otherwise
        // the animation has already finished and Unit is returned.
        if (result == coroutineSingletons) {
            return result;
        }
        return UnitHolder.INSTANCE;
    }
}
