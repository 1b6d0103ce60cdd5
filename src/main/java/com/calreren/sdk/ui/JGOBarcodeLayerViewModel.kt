package com.calreren.sdk.ui

import com.calreren.sdk.box.Box

/** The view model of a barcode box. */
class JGOBarcodeLayerViewModel(box: Box) : JGOLayerViewModel(box), LifecycleStatefulOther
