package com.calreren.sdk.ui.compose;

import androidx.compose.runtime.ParcelableSnapshotMutableState;

import com.ibm.icu.impl.s_2;
import com.calreren.sdk.box.JGOReplicatorBox;
import com.calreren.sdk.box.JGOScrollSnap;
import com.calreren.sdk.ui.OverlayOwner;
import com.calreren.sdk.ui.SceneOverlayTarget;

import kotlin.collections.EmptyList;

public abstract class ReplicatorComposeState extends ScrollMetricsViewState implements OverlayOwner {
    public final ParcelableSnapshotMutableState layout = s_2.B0(JGOReplicatorBox.ReplicationLayout.VERTICAL);
    public final ParcelableSnapshotMutableState snap = s_2.B0(JGOScrollSnap.NONE);
    /**
     * Offset is a Float starting at 0.
     */
    public final ParcelableSnapshotMutableState offset = s_2.B0(Float.valueOf(0.0f));
    public final ParcelableSnapshotMutableState minColumns;
    public final ParcelableSnapshotMutableState maxColumns;
    /**
     * Items start as the shared empty list, never null.
     */
    public final ParcelableSnapshotMutableState items = s_2.B0(EmptyList.INSTANCE);
    public final ParcelableSnapshotMutableState selectedItem;

    public ReplicatorComposeState(SceneOverlayTarget viewModel) {
        super(viewModel);
        // One boxed 1 seeds both bounds, so minColumns equals maxColumns at the start.
        Integer num = 1;
        this.minColumns = s_2.B0(num);
        this.maxColumns = s_2.B0(num);
        this.selectedItem = s_2.B0(null);
    }
}
