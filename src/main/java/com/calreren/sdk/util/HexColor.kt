/*
 * Wraps a "#RRGGBB" or "#RRGGBBAA" string and reads each channel from a fixed substring on every
 * access. Alpha defaults to 255 when absent. Equality and hashing compare the raw string, so
 * "#ffffff" and "#FFFFFF" are unequal.
 */
package com.calreren.sdk.util

import kotlin.math.max
import kotlin.math.min

class HexColor(
    val hex: String
) {
    init {
        val valid = hex.isNotBlank() && hex[0] == '#' &&
                (hex.length == 7 || hex.length == 9) &&
                hex.substring(1).toLongOrNull(16) != null
        require(valid) { "Hex color code must be in #RRGGBB or #RRGGBBAA format" }
    }

    val red: Int
        get() = hex.substring(1, 3).toInt(16)

    val green: Int
        get() = hex.substring(3, 5).toInt(16)

    val blue: Int
        get() = hex.substring(5, 7).toInt(16)

    val alpha: Int
        get() = if (hex.length == 9) hex.substring(7, 9).toInt(16) else 0xFF

    fun getLightness(): Float {
        // HSL lightness: average of the largest and smallest channel
        val r = red
        val g = green
        val b = blue
        val cMax = max(max(r, g), b).toFloat()
        val cMin = min(min(r, g), b).toFloat()
        // For example, #FF8000 gives max 255 and min 0, so the lightness is (0 + 1) / 2 = 0.5.
        return (cMin / 255f + cMax / 255f) / 2f
    }

    /**
     * Keeps "#RRGGBB" and drops any old alpha. The new alpha is clamped to 0..255 and written as
     * lowercase hex, so 0.5 gives 127, which is "7f".
     */
    fun withAlpha(alpha: Double): HexColor =
        HexColor("${hex.substring(0, 7)}${(alpha * 255).toInt().coerceAtLeast(0).coerceAtMost(255).toString(16).padStart(2, '0')}")

    override fun toString(): String = hex

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HexColor) return false

        if (hex != other.hex) return false

        return true
    }

    override fun hashCode(): Int {
        return hex.hashCode()
    }

    companion object {
        val TRANSPARENT = HexColor("#00000000")
        val BLACK = HexColor("#000000")
        val WHITE = HexColor("#FFFFFF")
        val BLUE = HexColor("#0000FF")
    }
}
