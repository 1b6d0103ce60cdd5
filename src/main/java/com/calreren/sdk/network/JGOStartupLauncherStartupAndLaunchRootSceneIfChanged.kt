package com.calreren.sdk.network

/**
 * Fetch startup, and launch the user's start scene (but only if it changed).
 */
internal suspend fun JGOStartupLauncher.startupAndLaunchRootSceneIfChanged() {
    // Any "only if changed" check is left to the delegate.
    fetchStartupThenLaunchStartSceneIfChanged()
}
