package com.calreren.sdk.ui

import com.calreren.sdk.box.Box

/** The view model of a PDF box: its layer shows the document's pages. */
class JGOPDFViewModel(box: Box) : JGOLayerViewModel(box), LifecycleStatefulFourth
