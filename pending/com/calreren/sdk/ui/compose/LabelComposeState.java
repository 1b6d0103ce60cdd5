package com.calreren.sdk.ui.compose;

import androidx.compose.runtime.ParcelableSnapshotMutableState;

import com.ibm.icu.impl.s_2;
import com.calreren.sdk.ui.ContainerNode;
import com.calreren.sdk.ui.InteractiveNode;

public final class LabelComposeState extends BaseComposeState implements ContainerNode {
    /**
     * Label starts null until assigned, so readers must handle null.
     */
    public final ParcelableSnapshotMutableState label = s_2.B0(null);

    public LabelComposeState(InteractiveNode viewModel) {
        super(viewModel);
    }
}
