package com.calreren.sdk.ui.compose;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import com.calreren.sdk.box.JGOImageGravity;
import com.calreren.sdk.ui.Pickable;
import com.calreren.sdk.ui.Renderer;
import com.calreren.sdk.ui.VideoItemParameters;

public final class ImageComposeState extends BaseComposeState implements Renderer, com.calreren.sdk.ui.VideoNode {
    public final MutableState<Boolean> visible = SnapshotStateKt.mutableStateOf(Boolean.TRUE, SnapshotStateKt.structuralEqualityPolicy());
    public final MutableState<Boolean> loop;
    public final MutableState<Boolean> animated;
    /**
     * Alpha is held as a Float starting at 1.0, so readers must cast to Float, not Double.
     */
    public final MutableState<Float> alpha;
    public final MutableState<JGOImageGravity> gravity;
    public final MutableState<String> source;

    public ImageComposeState(Pickable viewModel) {
        super(viewModel);
        // One FALSE instance seeds both loop and animated; boxed Booleans are immutable, so the
        // sharing changes nothing.
        Boolean bool = Boolean.FALSE;
        this.loop = SnapshotStateKt.mutableStateOf(bool, SnapshotStateKt.structuralEqualityPolicy());
        this.animated = SnapshotStateKt.mutableStateOf(bool, SnapshotStateKt.structuralEqualityPolicy());
        this.alpha = SnapshotStateKt.mutableStateOf(Float.valueOf(1.0f), SnapshotStateKt.structuralEqualityPolicy());
        this.gravity = SnapshotStateKt.mutableStateOf(JGOImageGravity.COVER, SnapshotStateKt.structuralEqualityPolicy());
        this.source = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
    }

    /**
     * The playback volume state (alpha holds it, from 1.0f at full volume) under the name the video
     * bindings use.
     */
    public final MutableState<Float> getVolume() {
        return this.alpha;
    }

    private VideoItemParameters videoPlayer;

    /**
     * The playback the video bindings made from the box (autoplay, loop, controls); null once
     * autoplay was turned off.
     */
    public final VideoItemParameters getVideoPlayer() {
        return this.videoPlayer;
    }

    /**
     * Shows a new playback's flags to the video view: autoplay (visible), loop and controls
     * (animated). Null stops autoplay and keeps the loop and controls as they were.
     */
    public final void setVideoPlayer(VideoItemParameters player) {
        this.videoPlayer = player;
        this.visible.setValue(player != null && player.getAutoplay());
        if (player != null) {
            this.loop.setValue(player.getLoop());
            this.animated.setValue(player.getControls());
        }
    }

    /**
     * The video source state under the name the video bindings use.
     */
    public final MutableState<String> get_videoSource() {
        return this.source;
    }
}
