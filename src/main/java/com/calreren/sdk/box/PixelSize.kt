package com.calreren.sdk.box

/**
 * A size in device pixels, width by height.
 */
data class PixelSize(val width: Int, val height: Int)
