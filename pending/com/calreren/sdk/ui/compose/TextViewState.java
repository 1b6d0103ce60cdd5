package com.calreren.sdk.ui.compose;

import androidx.compose.runtime.ParcelableSnapshotMutableState;

import com.calreren.sdk.ui.ActionSink;
import com.calreren.sdk.ui.ViewOwner;

public final class TextViewState extends BaseComposeState implements ActionSink
{
    public final ParcelableSnapshotMutableState text;

    public TextViewState(final ViewOwner viewModel)
    {
        super(viewModel);
        q7.a_2.z(viewModel, "viewModel");
        // text starts as null until set, so readers must handle the absent case.
        this.text = (ParcelableSnapshotMutableState) com.ibm.icu.impl.s_2.B0(null);
    }
}
