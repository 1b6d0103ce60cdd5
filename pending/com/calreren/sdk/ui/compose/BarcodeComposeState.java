package com.calreren.sdk.ui.compose;

import androidx.compose.runtime.ParcelableSnapshotMutableState;

import com.ibm.icu.impl.s_2;
import com.calreren.sdk.box.JGOBarcodeFormat;
import com.calreren.sdk.ui.LifecycleStatefulOther;
import com.calreren.sdk.ui.SceneAttributeHostExtra;
import com.calreren.sdk.util.UiDefaults;

public final class BarcodeComposeState extends BaseComposeState implements SceneAttributeHostExtra {
    /**
     * Defaults to the QR format, with an empty value and the default tint color.
     */
    public final ParcelableSnapshotMutableState format = s_2.B0(JGOBarcodeFormat.QR);
    public final ParcelableSnapshotMutableState value = s_2.B0("");
    public final ParcelableSnapshotMutableState tint = s_2.B0(UiDefaults.DEFAULT_COLOR);

    public BarcodeComposeState(LifecycleStatefulOther viewModel) {
        super(viewModel);
    }
}
