package com.calreren.sdk.ui.compose;

import androidx.compose.runtime.ParcelableSnapshotMutableState;

import com.calreren.sdk.ui.Observer2;
import com.calreren.sdk.ui.Selectable;
import com.calreren.sdk.util.HexColor;

public final class CaptureViewState extends BaseComposeState implements Observer2
{
    public final ua.e_2 captureAction;
    public final ua.a_2 clearAction;
    public final ParcelableSnapshotMutableState color;
    public final ParcelableSnapshotMutableState alpha;
    public final ParcelableSnapshotMutableState strokeWidth;

    public CaptureViewState(final Selectable viewModel, final ua.e_2 captureImage, final ua.a_2 clearImage)
    {
        super(viewModel);
        q7.a_2.z(viewModel, "viewModel");
        q7.a_2.z(captureImage, "captureImage");
        q7.a_2.z(clearImage, "clearImage");
        // captureImage and clearImage are stored as given. Drawing defaults are black, alpha 1.0f
        // (fully opaque) and a stroke width of 4.0f.
        this.captureAction = captureImage;
        this.clearAction = clearImage;
        this.color = (ParcelableSnapshotMutableState) com.ibm.icu.impl.s_2.B0(HexColor.BLACK);
        this.alpha = (ParcelableSnapshotMutableState) com.ibm.icu.impl.s_2.B0(Float.valueOf(1.0f));
        this.strokeWidth = (ParcelableSnapshotMutableState) com.ibm.icu.impl.s_2.B0(Float.valueOf(4.0f));
    }
}
