package com.calreren.sdk.android

/**
 * Builds, on demand, a log message saying the named output stream could not be opened.
 */
private class OutputStreamFailureMessage(
    private val name: String,
) : () -> String {
    override fun invoke(): String = "Could not open output stream $name"
}
