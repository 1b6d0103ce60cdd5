package com.calreren.sdk.ui

import com.calreren.sdk.box.Box

/** The view model of a text box. */
class JGOTextLayerViewModel(box: Box) : JGOLayerViewModel(box), LifecycleStatefulAlt
