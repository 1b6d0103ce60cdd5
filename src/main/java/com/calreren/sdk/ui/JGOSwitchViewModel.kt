package com.calreren.sdk.ui

import com.calreren.sdk.box.Box

/** The view model of a switch box. */
class JGOSwitchViewModel(box: Box) : JGOLayerViewModel(box), ScrollableNode
