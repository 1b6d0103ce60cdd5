package com.calreren.sdk.ui.compose;

import androidx.compose.runtime.ParcelableSnapshotMutableState;

import com.ibm.icu.impl.s_2;
import com.calreren.sdk.ui.SceneAttributeHostFifth;
import com.calreren.sdk.ui.SceneRootBox;

public final class ContentComposeState extends BaseComposeState implements SceneAttributeHostFifth {
    /**
     * Content starts null, so readers must handle null until a value is assigned.
     */
    public final ParcelableSnapshotMutableState content = s_2.B0(null);

    public ContentComposeState(SceneRootBox viewModel) {
        super(viewModel);
    }
}
