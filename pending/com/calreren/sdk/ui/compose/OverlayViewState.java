package com.calreren.sdk.ui.compose;

import androidx.compose.runtime.ParcelableSnapshotMutableState;

import com.calreren.sdk.ui.CaptureEventHandler;
import com.calreren.sdk.ui.ScenePresenter;

public final class OverlayViewState extends BaseComposeState implements CaptureEventHandler
{
    public final ParcelableSnapshotMutableState content;

    public OverlayViewState(final ScenePresenter viewModel)
    {
        super(viewModel);
        q7.a_2.z(viewModel, "viewModel");
        // content starts as null until a value is set, so readers must handle its absence.
        this.content = (ParcelableSnapshotMutableState) com.ibm.icu.impl.s_2.B0(null);
    }
}
