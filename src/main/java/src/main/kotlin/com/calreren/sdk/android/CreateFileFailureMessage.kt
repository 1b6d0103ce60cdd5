package com.calreren.sdk.android

/**
 * Builds, on demand, a log message saying the named file could not be created.
 */
private class CreateFileFailureMessage(
    private val name: String,
) : () -> String {
    override fun invoke(): String = "Could not create file $name"
}
