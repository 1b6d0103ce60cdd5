package com.calreren.sdk.ui.compose;

import androidx.compose.runtime.ParcelableSnapshotMutableState;

import com.calreren.sdk.ui.BaseViewModel;
import com.calreren.sdk.ui.SettingsTarget;

public abstract class ScrollMetricsViewState extends BaseComposeState implements SettingsTarget
{
    public final ParcelableSnapshotMutableState scrollExtent;
    public final ParcelableSnapshotMutableState scrollOffset;
    public final ParcelableSnapshotMutableState viewportHeight;
    public final ParcelableSnapshotMutableState viewportWidth;

    public ScrollMetricsViewState(final BaseViewModel viewModel)
    {
        super(viewModel);
        q7.a_2.z(viewModel, "viewModel");
        // All four metrics start at 0.0f, so viewport sizes read before any update are 0.
        this.viewportWidth = (ParcelableSnapshotMutableState) com.ibm.icu.impl.s_2.B0(Float.valueOf(0.0f));
        this.viewportHeight = (ParcelableSnapshotMutableState) com.ibm.icu.impl.s_2.B0(Float.valueOf(0.0f));
        this.scrollOffset = (ParcelableSnapshotMutableState) com.ibm.icu.impl.s_2.B0(Float.valueOf(0.0f));
        this.scrollExtent = (ParcelableSnapshotMutableState) com.ibm.icu.impl.s_2.B0(Float.valueOf(0.0f));
    }

    /**
     * Sets the offset before the extent, as two separate state writes rather than one combined
     * update.
     */
    public final void setScrollPosition(final float scrollOffset, final float scrollExtent)
    {
        this.scrollOffset.setValue(scrollOffset);
        this.scrollExtent.setValue(scrollExtent);
    }
}
