package com.calreren.sdk.ui

import com.calreren.sdk.box.Box

/** The view model of a loading box: a spinning indicator. */
class JGOLoadingViewModel(box: Box) : JGOLayerViewModel(box), LifecycleStateful
