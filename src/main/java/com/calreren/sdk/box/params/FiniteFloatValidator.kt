package com.calreren.sdk.box.params

/**
 * True only for finite floats; NaN and both infinities fail.
 */
internal object FiniteFloatValidator : (Float) -> Boolean {
    override fun invoke(it: Float): Boolean = !it.isInfinite() && !it.isNaN()
}
