/*
 * Holds a barcode view's observable state on top of the shared BaseComposeState fields: a format
 * starting at QR, an encoded string starting empty, and a tint starting at
 * UiDefaults.DEFAULT_COLOR. Each is a MutableState with structural equality, so setting a value
 * equal to the current one is not a change.
 */
package com.calreren.sdk.ui.compose;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import com.calreren.sdk.util.HexColor;

import com.calreren.sdk.box.JGOBarcodeFormat;
import com.calreren.sdk.ui.LifecycleStatefulOther;
import com.calreren.sdk.ui.SceneAttributeHostExtra;
import com.calreren.sdk.util.UiDefaults;

public final class BarcodeComposeState extends BaseComposeState implements SceneAttributeHostExtra, com.calreren.sdk.ui.BarcodeView {
    public final MutableState<JGOBarcodeFormat> format = SnapshotStateKt.mutableStateOf(JGOBarcodeFormat.QR, SnapshotStateKt.structuralEqualityPolicy());
    public final MutableState<String> value = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
    public final MutableState<HexColor> tint = SnapshotStateKt.mutableStateOf(UiDefaults.DEFAULT_COLOR, SnapshotStateKt.structuralEqualityPolicy());

    public BarcodeComposeState(LifecycleStatefulOther viewModel) {
        super(viewModel);
    }
}
