package com.calreren.sdk.ui

/** The layer view models under the names the view-state factories use. */
typealias JGOBarcodeViewModel = JGOBarcodeLayerViewModel
typealias JGOImageViewModel = JGOImageLayerViewModel
typealias JGOLottieViewModel = JGOLottieLayerViewModel
typealias JGOZoomableImageViewModel = JGOZoomableImageLayerViewModel
typealias JGOLayoutBoxViewModel = JGOContainerLayerViewModel
typealias JGOTextViewModel = JGOTextLayerViewModel
typealias JGOIncludeBoxViewModel = JGOIncludeLayerViewModel
