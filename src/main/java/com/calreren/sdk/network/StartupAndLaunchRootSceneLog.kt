/*
 * Supplies a fixed log message naming startupAndLaunchRootSceneIfNeeded.
 */
package com.calreren.sdk.network

internal object StartupAndLaunchRootSceneLog : () -> String {
    override fun invoke(): String = "startupAndLaunchRootSceneIfNeeded()"
}
