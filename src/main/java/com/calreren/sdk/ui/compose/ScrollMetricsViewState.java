/*
 * Base for scrollable view states: four observable floats, all starting at 0, describe viewport
 * size and scroll position. scrollingModifier reads viewportHeight and viewportWidth to seed its
 * scroll states, and setScrollPosition writes offset and extent together.
 */
package com.calreren.sdk.ui.compose;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import com.calreren.sdk.ui.BaseViewModel;
import com.calreren.sdk.ui.SettingsTarget;

public abstract class ScrollMetricsViewState extends BaseComposeState implements SettingsTarget
{
    public final MutableState<Float> scrollExtent;
    public final MutableState<Float> scrollOffset;
    public final MutableState<Float> viewportHeight;
    public final MutableState<Float> viewportWidth;

    public ScrollMetricsViewState(final BaseViewModel viewModel)
    {
        super(viewModel);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        this.viewportWidth = SnapshotStateKt.mutableStateOf(Float.valueOf(0.0f), SnapshotStateKt.structuralEqualityPolicy());
        this.viewportHeight = SnapshotStateKt.mutableStateOf(Float.valueOf(0.0f), SnapshotStateKt.structuralEqualityPolicy());
        this.scrollOffset = SnapshotStateKt.mutableStateOf(Float.valueOf(0.0f), SnapshotStateKt.structuralEqualityPolicy());
        this.scrollExtent = SnapshotStateKt.mutableStateOf(Float.valueOf(0.0f), SnapshotStateKt.structuralEqualityPolicy());
    }

    /**
     * Writes offset first, then extent, each to its own state; e.g. (120, 800) sets scrollOffset
     * to 120 and scrollExtent to 800. An unchanged value notifies no reader of that state.
     */
    public final void setScrollPosition(final float scrollOffset, final float scrollExtent)
    {
        this.scrollOffset.setValue(scrollOffset);
        this.scrollExtent.setValue(scrollExtent);
    }
}
