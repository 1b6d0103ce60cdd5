/*
 * Supplies a fixed log message naming fetchStartupThenLaunchStartScene.
 */
package com.calreren.sdk.network

internal object FetchStartupThenLaunchStartSceneLog : () -> String {
    override fun invoke(): String = "fetchStartupThenLaunchStartScene()"
}
