package com.calreren.sdk.network

/**
 * Fetch startup, but show a retry prompt if there's a failure.
 */
internal suspend fun JGOStartupLauncher.fetchStartupWithRetryPrompt() {
    // Any failure thrown by fetchStartup reaches runWithRetryPrompt before the caller.
    runWithRetryPrompt {
        fetchStartup()
    }
}
