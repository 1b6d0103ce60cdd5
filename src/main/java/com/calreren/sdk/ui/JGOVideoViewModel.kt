package com.calreren.sdk.ui

import com.calreren.sdk.box.Box

/** The view model of a video box: its layer plays the box's video. */
class JGOVideoViewModel(box: Box) : JGOLayerViewModel(box), Pickable
