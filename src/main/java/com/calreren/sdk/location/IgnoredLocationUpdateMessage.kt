/*
 * Builds the log text shown when a location update is skipped because its timestamp is not newer
 * than the last one.
 */
package com.calreren.sdk.location

internal class IgnoredLocationUpdateMessage(
    private val fix: LocationFix,
    private val lastLocation: LocationFix
) : () -> String {
    override fun invoke(): String = "ignoring location update at ${fix.timestamp} because it isn't " +
            "newer than current ${lastLocation.timestamp}"
}
