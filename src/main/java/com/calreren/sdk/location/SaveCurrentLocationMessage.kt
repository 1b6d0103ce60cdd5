/*
 * Builds lazily the log text for saving the current location fix.
 */
package com.calreren.sdk.location

internal class SaveCurrentLocationMessage(private val fix: LocationFix) : () -> String {
    override fun invoke(): String = "saveCurrentLocation($fix)"
}
