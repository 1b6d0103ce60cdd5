package com.calreren.sdk.ui.compose;

import androidx.compose.runtime.ParcelableSnapshotMutableState;

import com.calreren.sdk.ui.OverlayTarget;
import com.calreren.sdk.ui.ViewLayoutTarget;

public final class SliderViewState extends ScrollMetricsViewState implements ViewLayoutTarget
{
    public final ParcelableSnapshotMutableState value;

    public SliderViewState(final OverlayTarget viewModel)
    {
        super(viewModel);
        q7.a_2.z(viewModel, "viewModel");
        // value starts as null. Viewport and scroll metrics come from ScrollMetricsViewState, all
        // starting at 0.
        this.value = (ParcelableSnapshotMutableState) com.ibm.icu.impl.s_2.B0(null);
    }
}
