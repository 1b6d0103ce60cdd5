package com.calreren.sdk.android

/**
 * A fixed log message for an intent that could not be launched.
 */
private object LaunchFailedMessage : () -> String {
    override fun invoke(): String = "Could not launch intent"
}
