package com.calreren.sdk.network

/** Fetch startup and launch the user's start scene. */
internal suspend fun JGOStartupLauncher.startupAndLaunchRootSceneStartScene() {
    // Delegates with no check of its own, unlike startupAndLaunchRootSceneIfChanged.
    fetchStartupThenLaunchStartScene()
}
