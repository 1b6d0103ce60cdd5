package com.calreren.sdk.box.params

/**
 * True only for finite doubles; NaN and both infinities fail.
 */
internal object FiniteDoubleValidator : (Double) -> Boolean {
    override fun invoke(it: Double): Boolean = !it.isInfinite() && !it.isNaN()
}
