package com.calreren.sdk.box

import com.calreren.sdk.util.HexColor

/** How a slider looks: thumb, track, colors of the track below and above the thumb, steps and axis. */
public data class SliderStyle(
    val thumbRadius: Float,
    val trackHeight: Float,
    val thumbColor: HexColor,
    val minTrackColor: HexColor,
    val maxTrackColor: HexColor,
    val steps: Int,
    val orientation: `JGOSliderBox$Orientation`,
) {
    /** The track between the minimum and the thumb. */
    val activeTrackColor: HexColor get() = minTrackColor

    /** The track between the thumb and the maximum. */
    val inactiveTrackColor: HexColor get() = maxTrackColor
}
