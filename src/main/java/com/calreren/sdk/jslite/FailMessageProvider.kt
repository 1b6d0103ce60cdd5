/*
 * Wraps a fixed error string as a lambda that returns it.
 */
package com.calreren.sdk.jslite

internal class FailMessageProvider(
    private val error: String
) : () -> String {
    override operator fun invoke(): String = error
}
