package com.calreren.sdk.ui

import com.calreren.sdk.box.Box

/** The view model of a web view box. */
class JGOWebLayerViewModel(box: Box) : JGOLayerViewModel(box), SceneRootBox
