package com.calreren.sdk.ui

import com.calreren.sdk.box.SceneBox

/** The view model of an include box: its layer draws the scene the box shows. */
class JGOIncludeLayerViewModel(box: SceneBox) : JGOLayerViewModel(box), OverlayTarget
