package com.calreren.sdk.android.ui.compose;

import androidx.compose.runtime.ParcelableSnapshotMutableState;

import com.ibm.icu.impl.s_2;
import com.calreren.sdk.box.JGOPagerBox$Transition;
import com.calreren.sdk.ui.JGOPagerController;
import com.calreren.sdk.ui.JGOPagerViewModel;
import com.calreren.sdk.ui.compose.ScrollMetricsViewState;

import kotlinx.coroutines.b0_2;

/**
 * Connects a JGOPagerViewModel to a Compose pager state. The transition starts as FADE and
 * isUserScrolling starts as false, and both are snapshot states.
 */
public final class JGOPagerState extends ScrollMetricsViewState implements JGOPagerController {

    public final b0_2 coroutineScope;

    public final androidx.compose.foundation.pager.r_2 pagerState;

    public final ParcelableSnapshotMutableState transition;

    public final ParcelableSnapshotMutableState isUserScrolling;

    public JGOPagerState(
            JGOPagerViewModel viewModel,
            b0_2 coroutineScope,
            androidx.compose.foundation.pager.r_2 pagerState
    ) {
        q7.a_2.z(viewModel, "viewModel");
        q7.a_2.z(coroutineScope, "coroutineScope");
        q7.a_2.z(pagerState, "pagerState");
        super(viewModel);
        this.coroutineScope = coroutineScope;
        this.pagerState = pagerState;
        this.transition = s_2.B0(JGOPagerBox$Transition.FADE);
        this.isUserScrolling = s_2.B0(Boolean.FALSE);
    }

    /**
     * Returns before the page changes. The block is passed with coroutineScope to c_2.y0 instead
     * of being run here, and pageNumber is not range-checked first.
     */
    public final void setCurrentPage(final int pageNumber) {
        JGOPagerState$setCurrentPage$1 block = new JGOPagerState$setCurrentPage$1(
                this,
                pageNumber,
                null
        );

        org.slf4j.helpers.c_2.y0(
                this.coroutineScope,
                null,
                null,
                block,
                3
        );
    }
}
