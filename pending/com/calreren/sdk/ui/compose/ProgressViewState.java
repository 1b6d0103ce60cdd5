package com.calreren.sdk.ui.compose;

import androidx.compose.runtime.ParcelableSnapshotMutableState;

import com.calreren.sdk.ui.ListNode;
import com.calreren.sdk.ui.Presenter;

public final class ProgressViewState extends BaseComposeState implements Presenter
{
    public final ParcelableSnapshotMutableState value;
    public final ParcelableSnapshotMutableState visible;
    public final ParcelableSnapshotMutableState progress;

    public ProgressViewState(final ListNode viewModel)
    {
        super(viewModel);
        q7.a_2.z(viewModel, "viewModel");
        // Starts visible with no value and progress at 0.0f. Progress is stored as a boxed Float.
        this.value = (ParcelableSnapshotMutableState) com.ibm.icu.impl.s_2.B0(null);
        this.visible = (ParcelableSnapshotMutableState) com.ibm.icu.impl.s_2.B0(Boolean.TRUE);
        this.progress = (ParcelableSnapshotMutableState) com.ibm.icu.impl.s_2.B0(Float.valueOf(0.0f));
    }
}
