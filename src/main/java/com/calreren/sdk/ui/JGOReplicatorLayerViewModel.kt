package com.calreren.sdk.ui

import com.calreren.sdk.box.JGOReplicatorBox
import com.calreren.sdk.box.ReplicatorScene

/** The view model of a replicator: its layer draws the replicas as a list, a row or a grid. */
class JGOReplicatorLayerViewModel(box: JGOReplicatorBox) : JGOLayerViewModel(box), SceneOverlayTarget, ReplicatorScene by box
