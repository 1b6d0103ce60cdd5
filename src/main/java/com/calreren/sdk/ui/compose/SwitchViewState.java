/*
 * Holds a switch's observable value plus enabled and checked flags.
 */
package com.calreren.sdk.ui.compose;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import com.calreren.sdk.ui.ScrollableNode;
import com.calreren.sdk.ui.StyledNode;

public final class SwitchViewState extends BaseComposeState implements StyledNode
{
    public final MutableState<Object> value;
    public final MutableState<Boolean> enabled;
    public final MutableState<Boolean> checked;

    public SwitchViewState(final ScrollableNode viewModel)
    {
        super(viewModel);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        // Starts with value null, enabled true and checked false; under structural equality,
        // rewriting the same Boolean notifies no reader.
        this.value = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
        this.enabled = SnapshotStateKt.mutableStateOf(Boolean.TRUE, SnapshotStateKt.structuralEqualityPolicy());
        this.checked = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
    }
}
