package com.calreren.sdk.android

import android.content.Intent

/**
 * Builds, on demand, a log message that includes the intent's string form.
 */
private class LaunchIntentMessage(
    private val intent: Intent,
) : () -> String {
    override fun invoke(): String = "Launching intent: $intent"
}
