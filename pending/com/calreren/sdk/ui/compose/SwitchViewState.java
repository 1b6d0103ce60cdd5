package com.calreren.sdk.ui.compose;

import androidx.compose.runtime.ParcelableSnapshotMutableState;

import com.calreren.sdk.ui.ScrollableNode;
import com.calreren.sdk.ui.StyledNode;

public final class SwitchViewState extends BaseComposeState implements StyledNode
{
    public final ParcelableSnapshotMutableState value;
    public final ParcelableSnapshotMutableState enabled;
    public final ParcelableSnapshotMutableState checked;

    public SwitchViewState(final ScrollableNode viewModel)
    {
        super(viewModel);
        q7.a_2.z(viewModel, "viewModel");
        // Starts with no value, enabled and unchecked. enabled and checked hold Boolean objects
        // from construction.
        this.value = (ParcelableSnapshotMutableState) com.ibm.icu.impl.s_2.B0(null);
        this.enabled = (ParcelableSnapshotMutableState) com.ibm.icu.impl.s_2.B0(Boolean.TRUE);
        this.checked = (ParcelableSnapshotMutableState) com.ibm.icu.impl.s_2.B0(Boolean.FALSE);
    }
}
