package com.calreren.sdk.ui.compose;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import com.calreren.sdk.box.PickerDefaults;
import com.calreren.sdk.ui.LifecycleStatefulAlt;
import com.calreren.sdk.ui.SceneAttributeHostAlt;
import com.calreren.sdk.util.UiDefaults;

/**
 * Holds a selection view's state on top of BaseComposeState: an untyped selected item starting
 * null, a color starting at UiDefaults.DEFAULT_COLOR, and an untyped alignment starting at
 * PickerDefaults.DEFAULT_ALIGNMENT. Each state uses structural equality, so setting a value equal
 * to the current one is no change.
 */
public final class SelectionComposeState extends BaseComposeState implements SceneAttributeHostAlt {
    public final MutableState<Object> selectedItem = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    public final MutableState<com.calreren.sdk.util.HexColor> color = SnapshotStateKt.mutableStateOf(UiDefaults.DEFAULT_COLOR, SnapshotStateKt.structuralEqualityPolicy());
    public final MutableState<Object> alignment;

    public SelectionComposeState(LifecycleStatefulAlt viewModel) {
        super(viewModel);
        this.alignment = SnapshotStateKt.mutableStateOf(PickerDefaults.DEFAULT_ALIGNMENT, SnapshotStateKt.structuralEqualityPolicy());
    }
}
