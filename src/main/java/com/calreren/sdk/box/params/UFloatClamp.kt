/*
 * Replaces negative floats with zero and returns the rest unchanged; NaN passes through.
 */
package com.calreren.sdk.box.params

internal object UFloatClamp : (Float) -> Float {
    override fun invoke(it: Float): Float = if (it < 0.0f) 0.0f else it
}
