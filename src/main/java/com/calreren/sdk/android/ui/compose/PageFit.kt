/*
 * Maps a bitmap's pixel width and height to a layout size within Constraints, keeping its aspect
 * ratio by pinning one side to the constraint maximum.
 */
package com.calreren.sdk.android.ui.compose

import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import kotlin.math.roundToInt

/**
 * How a source-pixel bitmap is fit into a target-pixel frame.
 */
internal enum class PageFit(val size: (Constraints, Int, Int) -> IntSize) {
    /**
     * For example, maxWidth 1000 and a 500x800 bitmap give 1000x1600.
     */
    FILL_HORIZONTAL(
        { src, width, height ->
            IntSize(
                src.maxWidth,
                (src.maxWidth.toFloat() / width * height).roundToInt()
            )
        }
    ),

    FILL_VERTICAL(
        { src, width, height ->
            IntSize(
                (src.maxHeight.toFloat() / height * width).roundToInt(),
                src.maxHeight
            )
        }
    ),

    CONTAIN(
        { src, width, height ->
            val widthScale = width.toFloat() / src.maxWidth
            val heightScale = height.toFloat() / src.maxHeight
            // Ties go to FILL_HORIZONTAL; a 400x300 bitmap in 200x200 gives 2.0 against 1.5, so
            // the result is 267x200.
            if (widthScale > heightScale) {
                PageFit.FILL_VERTICAL.size(src, width, height)
            } else {
                PageFit.FILL_HORIZONTAL.size(src, width, height)
            }
        }
    )
}
