package com.calreren.sdk.android.ui

import com.calreren.sdk.box.TextSpec

/** Measures how wide a text is laid out on the device. */
interface TextWidthMeasurer {
    /** The width [text] takes on one line, in density-independent pixels. */
    fun measureWidth(text: TextSpec): Float
}
