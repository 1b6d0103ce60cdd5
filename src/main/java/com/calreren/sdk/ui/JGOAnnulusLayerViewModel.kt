package com.calreren.sdk.ui

import com.calreren.sdk.box.Box

/** The view model of an annulus box. */
class JGOAnnulusLayerViewModel(box: Box) : JGOLayerViewModel(box), InteractiveNode
