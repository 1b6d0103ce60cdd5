package com.calreren.sdk.box.params

/**
 * Four edge amounts of a box, one per side, in the unit of the layout.
 */
data class EdgeInsets(
    val left: Float,
    val top: Float,
    val right: Float,
    val bottom: Float,
)
