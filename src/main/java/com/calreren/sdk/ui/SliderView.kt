package com.calreren.sdk.ui

/** The view a slider's attribute bindings write to: the slider's compose state. */
typealias SliderView = Presenter

/** The view a slider box is attached to: the slider's compose state. */
typealias SliderBoxView = Presenter
