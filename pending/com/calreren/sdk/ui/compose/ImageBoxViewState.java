package com.calreren.sdk.ui.compose;

import androidx.compose.runtime.ParcelableSnapshotMutableState;

import com.calreren.sdk.box.JGOImageBox$ImagePosition;
import com.calreren.sdk.box.JGOImageBox$ImageRepeat;
import com.calreren.sdk.box.JGOImageGravity;
import com.calreren.sdk.ui.ActionListener;
import com.calreren.sdk.ui.ViewTarget;

public final class ImageBoxViewState extends BaseComposeState implements ActionListener
{
    /**
     * Defaults are no image (null), CONTAIN gravity, CENTER position and NONE repeat. These fields
     * are set before the constructor body runs.
     */
    public final ParcelableSnapshotMutableState image = (ParcelableSnapshotMutableState) com.ibm.icu.impl.s_2.B0(
            null);
    public final ParcelableSnapshotMutableState gravity = (ParcelableSnapshotMutableState) com.ibm.icu.impl.s_2.B0(
            JGOImageGravity.CONTAIN);
    public final ParcelableSnapshotMutableState position = (ParcelableSnapshotMutableState) com.ibm.icu.impl.s_2.B0(
            JGOImageBox$ImagePosition.CENTER);
    public final ParcelableSnapshotMutableState repeat = (ParcelableSnapshotMutableState) com.ibm.icu.impl.s_2.B0(
            JGOImageBox$ImageRepeat.NONE);

    public ImageBoxViewState(final ViewTarget viewModel)
    {
        super(viewModel);
        q7.a_2.z(viewModel, "viewModel");
    }
}
