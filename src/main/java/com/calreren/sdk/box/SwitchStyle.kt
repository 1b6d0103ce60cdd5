package com.calreren.sdk.box

import com.calreren.sdk.util.HexColor

/** How a switch looks: the thumb and track colors while on (checked) and off. */
public data class SwitchStyle(
    val checkedThumbColor: HexColor,
    val checkedTrackColor: HexColor,
    val uncheckedThumbColor: HexColor,
    val uncheckedTrackColor: HexColor,
)
