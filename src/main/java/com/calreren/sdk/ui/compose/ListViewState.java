/*
 * Holds a list view's observable value, progress and item list, starting at null, 0 and an empty
 * list.
 */
package com.calreren.sdk.ui.compose;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import com.calreren.sdk.ui.LifecycleStatefulThird;
import com.calreren.sdk.ui.SceneAttributeHostThird;

public final class ListViewState extends BaseComposeState implements SceneAttributeHostThird
{
    public final MutableState<Object> value;
    public final MutableState<Float> progress;
    /**
     * Lists compare by contents under structural equality, so replacing the list with an equal one
     * does not notify readers.
     */
    public final MutableState<java.util.List<Object>> items;

    public ListViewState(final LifecycleStatefulThird viewModel)
    {
        super(viewModel);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        this.value = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
        this.progress = SnapshotStateKt.mutableStateOf(Float.valueOf(0.0f), SnapshotStateKt.structuralEqualityPolicy());
        this.items = SnapshotStateKt.mutableStateOf(kotlin.collections.CollectionsKt.emptyList(), SnapshotStateKt.structuralEqualityPolicy());
    }
}
