/*
 * Supplies a fixed log message noting a root scene match, before the uri and nav-data checks.
 */
package com.calreren.sdk.network

internal object RootSceneEqualsLog : () -> String {
    override fun invoke(): String = "......EQUALS TO ROOT_SCENE > check uri & nav-data now"
}
