/*
 * Holds a progress view's observable value, visibility and progress.
 */
package com.calreren.sdk.ui.compose;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import com.calreren.sdk.ui.ListNode;
import com.calreren.sdk.ui.Presenter;

public final class ProgressViewState extends BaseComposeState implements Presenter
{
    public final MutableState<Object> value;
    public final MutableState<Boolean> visible;
    public final MutableState<Float> progress;

    public ProgressViewState(final ListNode viewModel)
    {
        super(viewModel);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        // Starts with value null, visible true and progress 0, all compared by structural
        // equality.
        this.value = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
        this.visible = SnapshotStateKt.mutableStateOf(Boolean.TRUE, SnapshotStateKt.structuralEqualityPolicy());
        this.progress = SnapshotStateKt.mutableStateOf(Float.valueOf(0.0f), SnapshotStateKt.structuralEqualityPolicy());
    }
}
