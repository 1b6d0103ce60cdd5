/*
 * Holds a toggle's observable value, enabled and selected flags, plus an isVertical flag that
 * starts true.
 */
package com.calreren.sdk.ui.compose;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import com.calreren.sdk.ui.LifecycleStatefulFourth;
import com.calreren.sdk.ui.SceneAttributeHostFourth;

public final class ToggleViewState extends BaseComposeState implements SceneAttributeHostFourth
{
    public final MutableState<Object> value;
    public final MutableState<Boolean> enabled;
    public final MutableState<Boolean> selected;
    /** Whether a PDF's pages run vertically (the default) or horizontally. */
    public final MutableState<Boolean> isVertical = SnapshotStateKt.mutableStateOf(Boolean.TRUE, SnapshotStateKt.structuralEqualityPolicy());

    public ToggleViewState(final LifecycleStatefulFourth viewModel)
    {
        super(viewModel);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        // isVertical is set by its initializer before the constructor body, while these three are
        // set after the null check, starting null, true and false.
        this.value = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
        this.enabled = SnapshotStateKt.mutableStateOf(Boolean.TRUE, SnapshotStateKt.structuralEqualityPolicy());
        this.selected = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
    }
}
