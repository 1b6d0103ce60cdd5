package com.calreren.sdk.ui.compose;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import com.calreren.sdk.box.JGOReplicatorBox;
import com.calreren.sdk.box.JGOScrollSnap;
import com.calreren.sdk.ui.OverlayOwner;
import com.calreren.sdk.ui.SceneOverlayTarget;

import kotlin.collections.EmptyList;

/**
 * Holds the state of a replicated layout, extending ScrollMetricsViewState and through it the
 * shared BaseComposeState. The layout starts VERTICAL, snap starts NONE and the offset starts at
 * 0.0f. The items list starts as the shared EmptyList, so reading it before any set gives size 0
 * rather than null. The class is abstract, so only a concrete subclass is created.
 */
public abstract class ReplicatorComposeState extends ScrollMetricsViewState implements OverlayOwner {
    public final MutableState<JGOReplicatorBox.ReplicationLayout> layout = SnapshotStateKt.mutableStateOf(JGOReplicatorBox.ReplicationLayout.VERTICAL, SnapshotStateKt.structuralEqualityPolicy());
    public final MutableState<JGOScrollSnap> snap = SnapshotStateKt.mutableStateOf(JGOScrollSnap.NONE, SnapshotStateKt.structuralEqualityPolicy());
    public final MutableState<Float> offset = SnapshotStateKt.mutableStateOf(Float.valueOf(0.0f), SnapshotStateKt.structuralEqualityPolicy());
    public final MutableState<Integer> minColumns;
    public final MutableState<Integer> maxColumns;
    public final MutableState<java.util.List<Object>> items = SnapshotStateKt.mutableStateOf(EmptyList.INSTANCE, SnapshotStateKt.structuralEqualityPolicy());
    public final MutableState<com.calreren.sdk.box.GridSpans> selectedItem;

    public ReplicatorComposeState(SceneOverlayTarget viewModel) {
        super(viewModel);
        // One boxed 1 seeds both minColumns and maxColumns, so min equals max until a binding
        // changes either one.
        Integer num = 1;
        this.minColumns = SnapshotStateKt.mutableStateOf(num, SnapshotStateKt.structuralEqualityPolicy());
        this.maxColumns = SnapshotStateKt.mutableStateOf(num, SnapshotStateKt.structuralEqualityPolicy());
        // Starts null, meaning no GridSpans is selected.
        this.selectedItem = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    }
}
