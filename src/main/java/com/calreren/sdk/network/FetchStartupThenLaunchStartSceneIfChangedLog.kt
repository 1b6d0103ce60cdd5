/*
 * Supplies a fixed log message naming fetchStartupThenLaunchStartSceneIfChanged.
 */
package com.calreren.sdk.network

internal object FetchStartupThenLaunchStartSceneIfChangedLog : () -> String {
    override fun invoke(): String = "fetchStartupThenLaunchStartSceneIfChanged()"
}
