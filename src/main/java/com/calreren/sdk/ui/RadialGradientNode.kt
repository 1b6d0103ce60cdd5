package com.calreren.sdk.ui

/** The view a radial gradient's attribute bindings write to: the radial gradient's compose state. */
typealias RadialGradientNode = ActionSink
