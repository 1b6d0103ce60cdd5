package com.calreren.sdk.ui.compose;

import androidx.compose.runtime.ParcelableSnapshotMutableState;

import com.calreren.sdk.ui.LifecycleStatefulFourth;
import com.calreren.sdk.ui.SceneAttributeHostFourth;

public final class ToggleViewState extends BaseComposeState implements SceneAttributeHostFourth
{
    public final ParcelableSnapshotMutableState value;
    public final ParcelableSnapshotMutableState enabled;
    public final ParcelableSnapshotMutableState selected;

    public ToggleViewState(final LifecycleStatefulFourth viewModel)
    {
        super(viewModel);
        q7.a_2.z(viewModel, "viewModel");
        // Starts with no value, enabled and not selected. enabled and selected hold Boolean
        // objects, never null at construction.
        this.value = (ParcelableSnapshotMutableState) com.ibm.icu.impl.s_2.B0(null);
        this.enabled = (ParcelableSnapshotMutableState) com.ibm.icu.impl.s_2.B0(Boolean.TRUE);
        this.selected = (ParcelableSnapshotMutableState) com.ibm.icu.impl.s_2.B0(Boolean.FALSE);
    }
}
