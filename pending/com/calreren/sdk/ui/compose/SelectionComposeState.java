package com.calreren.sdk.ui.compose;

import androidx.compose.runtime.ParcelableSnapshotMutableState;

import com.ibm.icu.impl.s_2;
import com.calreren.sdk.box.PickerDefaults;
import com.calreren.sdk.ui.LifecycleStatefulAlt;
import com.calreren.sdk.ui.SceneAttributeHostAlt;
import com.calreren.sdk.util.UiDefaults;

public final class SelectionComposeState extends BaseComposeState implements SceneAttributeHostAlt {
    /**
     * No item is selected at first, so readers of selectedItem must accept null.
     */
    public final ParcelableSnapshotMutableState selectedItem = s_2.B0(null);
    public final ParcelableSnapshotMutableState color = s_2.B0(UiDefaults.DEFAULT_COLOR);
    public final ParcelableSnapshotMutableState alignment;

    public SelectionComposeState(LifecycleStatefulAlt viewModel) {
        super(viewModel);
        // The alignment default comes from PickerDefaults, not UiDefaults.
        this.alignment = s_2.B0(PickerDefaults.DEFAULT_ALIGNMENT);
    }
}
