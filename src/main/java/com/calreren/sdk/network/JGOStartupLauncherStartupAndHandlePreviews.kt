package com.calreren.sdk.network

/**
 * Waits for the startup (and root scene launch, if needed) to finish, then completes the startup job.
 */
internal suspend fun JGOStartupLauncher.startupAndHandlePreviews() {
    // join must finish before d0 is called; swapping them breaks ordering.
    startupAndLaunchRootSceneIfNeeded().join()
    startupDone.complete(Unit)
}
