package com.calreren.sdk.ui.compose;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import com.calreren.sdk.ui.ContainerNode;
import com.calreren.sdk.ui.InteractiveNode;

/**
 * Adds one untyped label state, starting null, to the shared view state; the InteractiveNode view
 * model is passed up to BaseComposeState.
 */
public final class LabelComposeState extends BaseComposeState implements ContainerNode {
    public final MutableState<Object> label = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());

    public LabelComposeState(InteractiveNode viewModel) {
        super(viewModel);
    }
}
