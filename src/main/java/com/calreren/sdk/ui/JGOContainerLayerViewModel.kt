package com.calreren.sdk.ui

import com.calreren.sdk.box.Box

/** The view model of a plain box or flex box: its layer draws the box's children. */
class JGOContainerLayerViewModel(box: Box) : JGOLayerViewModel(box), SceneActionTarget
