package com.calreren.sdk.ui

import com.calreren.sdk.box.Box

/** The view model of a slider box. */
class JGOSliderViewModel(box: Box) : JGOLayerViewModel(box), ListNode
