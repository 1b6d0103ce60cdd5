package com.calreren.sdk.ui.compose;

import androidx.compose.runtime.ParcelableSnapshotMutableState;

import com.ibm.icu.impl.s_2;
import com.calreren.sdk.box.JGOImageGravity;
import com.calreren.sdk.ui.Pickable;
import com.calreren.sdk.ui.Renderer;

public final class ImageComposeState extends BaseComposeState implements Renderer {
    public final ParcelableSnapshotMutableState visible = s_2.B0(Boolean.TRUE);
    public final ParcelableSnapshotMutableState loop;
    public final ParcelableSnapshotMutableState animated;
    /**
     * Alpha is held as a Float starting at 1.0, so readers must cast to Float, not Double.
     */
    public final ParcelableSnapshotMutableState alpha;
    public final ParcelableSnapshotMutableState gravity;
    public final ParcelableSnapshotMutableState source;

    public ImageComposeState(Pickable viewModel) {
        super(viewModel);
        // One FALSE instance seeds both loop and animated; boxed Booleans are immutable, so the
        // sharing changes nothing.
        Boolean bool = Boolean.FALSE;
        this.loop = s_2.B0(bool);
        this.animated = s_2.B0(bool);
        this.alpha = s_2.B0(Float.valueOf(1.0f));
        this.gravity = s_2.B0(JGOImageGravity.COVER);
        this.source = s_2.B0("");
    }
}
