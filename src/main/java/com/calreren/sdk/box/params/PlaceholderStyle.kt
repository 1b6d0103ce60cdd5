package com.calreren.sdk.box.params

import com.calreren.sdk.util.HexColor

/** The hint a text field shows while empty, and its color. */
public data class PlaceholderStyle(val text: String, val color: HexColor)
