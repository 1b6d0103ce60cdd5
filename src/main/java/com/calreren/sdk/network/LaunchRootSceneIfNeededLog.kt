/*
 * Builds, on invoke, a log line naming launchRootSceneIfNeeded with the given stack's string form.
 */
package com.calreren.sdk.network

import com.calreren.sdk.box.params.NavStackEntry

internal class LaunchRootSceneIfNeededLog(private val validStack: List<NavStackEntry>) : () -> String {
    override fun invoke(): String = "launchRootSceneIfNeeded($validStack)"
}
