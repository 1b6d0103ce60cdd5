/*
 * Produces the message text for a failed conversion of a value to a named target type.
 */
package com.calreren.sdk.util

private class ConversionFailureMessage(private val value: Any?, private val target: String) : () -> String {
    override fun invoke() = "Could not convert '$value' to $target"
}
