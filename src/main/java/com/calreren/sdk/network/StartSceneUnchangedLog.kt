/*
 * Supplies a fixed log message saying the start scene has not changed.
 */
package com.calreren.sdk.network

internal object StartSceneUnchangedLog : () -> String {
    override fun invoke(): String = "Start scene hasn't changed"
}
