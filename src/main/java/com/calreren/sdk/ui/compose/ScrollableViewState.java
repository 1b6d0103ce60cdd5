package com.calreren.sdk.ui.compose;

import com.calreren.sdk.ui.SceneActionTarget;

/**
 * Adds no state of its own beyond the inherited scroll metrics.
 */
public final class ScrollableViewState extends ScrollMetricsViewState
{
    public ScrollableViewState(final SceneActionTarget viewModel)
    {
        super(viewModel);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewModel, "viewModel");
    }
}
