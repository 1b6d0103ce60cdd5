package com.calreren.sdk.ui.compose;

import androidx.compose.runtime.ParcelableSnapshotMutableState;

import com.ibm.icu.impl.s_2;
import com.calreren.sdk.ui.CaptureActionTarget;
import com.calreren.sdk.ui.SceneEventListener;

public final class OptionalComposeState extends BaseComposeState implements CaptureActionTarget {
    /**
     * Content starts null until a value is assigned; readers must handle null.
     */
    public final ParcelableSnapshotMutableState content = s_2.B0(null);

    public OptionalComposeState(SceneEventListener viewModel) {
        super(viewModel);
    }
}
