/*
 * Clamps a float into the range zero to one, so 1.4 becomes 1 and -0.2 becomes 0.
 */
package com.calreren.sdk.box.params

internal object UnitIntervalFloatClamp : (Float) -> Float {
    override fun invoke(it: Float): Float = it.coerceIn(0f, 1f)
}
