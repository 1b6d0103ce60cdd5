package com.calreren.sdk.ui.compose;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import com.calreren.sdk.ui.CaptureActionTarget;
import com.calreren.sdk.ui.SceneEventListener;

/**
 * Adds one untyped content state, starting null, to the shared view state; the SceneEventListener
 * view model is passed up to BaseComposeState.
 */
public final class OptionalComposeState extends BaseComposeState implements CaptureActionTarget {
    public final MutableState<Object> content = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());

    public OptionalComposeState(SceneEventListener viewModel) {
        super(viewModel);
    }
}
