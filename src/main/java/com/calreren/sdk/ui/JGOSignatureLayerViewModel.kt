package com.calreren.sdk.ui

import com.calreren.sdk.box.Box

/** The view model of a signature box. */
class JGOSignatureLayerViewModel(box: Box) : JGOLayerViewModel(box), Selectable
