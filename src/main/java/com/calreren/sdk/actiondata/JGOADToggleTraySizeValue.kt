/*
 * Returns the Float size given at construction on every call.
 */
package com.calreren.sdk.actiondata

internal class JGOADToggleTraySizeValue(
    private val size: Float
) : () -> Float {
    override fun invoke() = size
}
