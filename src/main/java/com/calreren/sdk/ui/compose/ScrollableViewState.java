package com.calreren.sdk.ui.compose;

import com.calreren.sdk.ui.SceneActionTarget;

/**
 * Adds no state of its own beyond the inherited scroll metrics.
 * It is also the view of a submit button, drawn as a container of its children.
 */
public final class ScrollableViewState extends ScrollMetricsViewState implements com.calreren.sdk.ui.FormSubmitBoxView
{
    public ScrollableViewState(final SceneActionTarget viewModel)
    {
        super(viewModel);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewModel, "viewModel");
    }
}
