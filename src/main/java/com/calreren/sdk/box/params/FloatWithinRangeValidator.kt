package com.calreren.sdk.box.params

/**
 * Clamps a float between optional bounds, where a null bound leaves that side open; 2.5f with
 * bounds null and 1f becomes 1f.
 */
internal class FloatWithinRangeValidator(
    private val minimumValue: Float?,
    private val maximumValue: Float?
) : (Float) -> Float? {
    override fun invoke(it: Float): Float? = it.coerceIn(minimumValue, maximumValue)
}
