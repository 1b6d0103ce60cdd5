package com.calreren.sdk.ui

import com.calreren.sdk.box.Box

/** The view model of a (linear) gradient box. */
class JGOGradientViewModel(box: Box) : JGOLayerViewModel(box), ScenePresenter
