/*
 * Adds one observable value, starting at null, to the inherited scroll metrics.
 */
package com.calreren.sdk.ui.compose;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import com.calreren.sdk.ui.OverlayTarget;
import com.calreren.sdk.ui.ViewLayoutTarget;

public final class SliderViewState extends ScrollMetricsViewState implements ViewLayoutTarget
{
    public final MutableState<Object> value;

    public SliderViewState(final OverlayTarget viewModel)
    {
        super(viewModel);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        this.value = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    }
}
