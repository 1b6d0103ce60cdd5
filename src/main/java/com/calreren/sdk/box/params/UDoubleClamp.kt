/*
 * Replaces negative doubles with zero and returns the rest unchanged; NaN passes through.
 */
package com.calreren.sdk.box.params

internal object UDoubleClamp : (Double) -> Double {
    override fun invoke(it: Double): Double = if (it < 0.0) 0.0 else it
}
