/*
 * Supplies a fixed log message naming navToStartScene.
 */
package com.calreren.sdk.network

internal object NavToStartSceneLog : () -> String {
    override fun invoke(): String = "navToStartScene()"
}
