package com.calreren.sdk.box

import com.calreren.sdk.util.HexColor

/** A text shadow: offset [x]/[y], [blur] radius and [color]. */
public data class PickerDefaults(
    @JvmField public val x: Float,
    @JvmField public val y: Float,
    @JvmField public val blur: Float,
    @JvmField public val color: HexColor,
) {
    public companion object {
        /** No shadow: no offset, no blur, transparent. */
        @JvmField public val DEFAULT_ALIGNMENT: PickerDefaults = PickerDefaults(0f, 0f, 0f, HexColor.TRANSPARENT)
    }
}
