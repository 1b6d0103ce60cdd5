package com.calreren.sdk.ui.compose;

import androidx.compose.runtime.ParcelableSnapshotMutableState;

import com.calreren.sdk.ui.LifecycleStatefulThird;
import com.calreren.sdk.ui.SceneAttributeHostThird;

public final class ListViewState extends BaseComposeState implements SceneAttributeHostThird
{
    public final ParcelableSnapshotMutableState value;
    public final ParcelableSnapshotMutableState progress;
    public final ParcelableSnapshotMutableState items;

    public ListViewState(final LifecycleStatefulThird viewModel)
    {
        super(viewModel);
        q7.a_2.z(viewModel, "viewModel");
        // value starts as null and progress as 0.0f. Progress is stored as a boxed Float, so
        // readers must cast it back.
        this.value = (ParcelableSnapshotMutableState) com.ibm.icu.impl.s_2.B0(null);
        this.progress = (ParcelableSnapshotMutableState) com.ibm.icu.impl.s_2.B0(Float.valueOf(0.0f));
        this.items = (ParcelableSnapshotMutableState) com.ibm.icu.impl.s_2.B0(kotlin.collections.a0_2.J1());
    }
}
