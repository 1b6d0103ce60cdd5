/*
 * Builds, on demand, a log line naming the new location monitor state.
 */
package com.calreren.sdk.android

private class StateChangeMessage(
    private val newValue: JGOAndroidLocationMonitor.State,
) : () -> String {
    override fun invoke(): String = "State: $newValue"
}
