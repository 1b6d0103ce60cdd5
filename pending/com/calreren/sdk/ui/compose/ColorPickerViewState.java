package com.calreren.sdk.ui.compose;

import androidx.compose.runtime.ParcelableSnapshotMutableState;

import com.calreren.sdk.ui.LifecycleStateful;
import com.calreren.sdk.ui.SceneAttributeHostMarker;
import com.calreren.sdk.util.HexColor;

public final class ColorPickerViewState extends BaseComposeState implements SceneAttributeHostMarker
{
    public final ParcelableSnapshotMutableState color;

    public ColorPickerViewState(final LifecycleStateful viewModel)
    {
        super(viewModel);
        q7.a_2.z(viewModel, "viewModel");
        // color starts as HexColor.BLACK rather than null, so a freshly built state always holds a
        // color.
        this.color = (ParcelableSnapshotMutableState) com.ibm.icu.impl.s_2.B0(HexColor.BLACK);
    }
}
