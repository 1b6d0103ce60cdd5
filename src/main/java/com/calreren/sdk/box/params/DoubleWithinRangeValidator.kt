package com.calreren.sdk.box.params

/**
 * Clamps a double between optional bounds, where a null bound leaves that side open; 5.0 with
 * bounds 0.0 and null stays 5.0.
 */
internal class DoubleWithinRangeValidator(
    private val minimumValue: Double?,
    private val maximumValue: Double?
) : (Double) -> Double? {
    override fun invoke(it: Double): Double? = it.coerceIn(minimumValue, maximumValue)
}
