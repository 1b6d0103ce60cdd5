/*
 * Holds the Compose state for a pager view: the PagerState it drives, the coroutine scope used to
 * drive it, and snapshot-backed transition, isUserScrolling and loop values that start as FADE,
 * false and false. It extends ScrollMetricsViewState with the scene transition target and
 * implements the pager controller and pager view interfaces. setCurrentPage moves the PagerState
 * to a page by launching an animated scroll into the held scope.
 */
package com.calreren.sdk.android.ui.compose;

import androidx.compose.runtime.MutableState;

import androidx.compose.runtime.SnapshotStateKt;
import com.calreren.sdk.box.JGOPagerBox;
import com.calreren.sdk.ui.JGOPagerController;
import com.calreren.sdk.ui.SceneTransitionTarget;
import com.calreren.sdk.ui.compose.ScrollMetricsViewState;

import kotlinx.coroutines.CoroutineScope;

public final class JGOPagerState extends ScrollMetricsViewState implements JGOPagerController, com.calreren.sdk.ui.PagerView {

    public final CoroutineScope coroutineScope;

    public final androidx.compose.foundation.pager.PagerState pagerState;

    /**
     * Typed as Object but set to a JGOPagerBox.Transition at construction. Structural equality
     * means that writing an equal value does not notify readers.
     */
    public final MutableState<Object> transition;

    public final MutableState<Boolean> isUserScrolling;

    /**
     * Initialized after the super call and before the constructor body; it stays false until
     * something writes it.
     */
    public final MutableState<Boolean> loop = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());

    public JGOPagerState(
            SceneTransitionTarget viewModel,
            CoroutineScope coroutineScope,
            androidx.compose.foundation.pager.PagerState pagerState
    ) {
        super(viewModel);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pagerState, "pagerState");
        this.coroutineScope = coroutineScope;
        this.pagerState = pagerState;
        this.transition = SnapshotStateKt.mutableStateOf(JGOPagerBox.Transition.FADE, SnapshotStateKt.structuralEqualityPolicy());
        this.isUserScrolling = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
    }

    /**
     * Returns before the page changes. The block is launched in coroutineScope instead
     * of being run here, and pageNumber is not range-checked first.
     */
    public final void setCurrentPage(final int pageNumber) {
        // In spring(1f, 400f), damping ratio 1 animates with no overshoot and stiffness 400 sets
        // the pace. The 0f page offset fraction ends the scroll with the page aligned.
        kotlin.jvm.functions.Function2<CoroutineScope, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object> block = (scope, continuation) ->
                pagerState.animateScrollToPage(pageNumber, 0f, androidx.compose.animation.core.AnimationSpecKt.spring(1f, 400f, null), continuation);

        // Each call launches its own coroutine, and if the scope is already cancelled the block
        // does not run. A newer scroll on the PagerState interrupts one that is still animating.
        kotlinx.coroutines.BuildersKt.launch(
                this.coroutineScope,
                kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                kotlinx.coroutines.CoroutineStart.DEFAULT,
                block
        );
    }
}
