package com.calreren.sdk.infra

import com.calreren.sdk.platform.JGOTargetPlatform

/**
 * The app's build: its version name and the platform it targets.
 */
class AppSettingsSource(
    @JvmField val currentVersion: String,
    @JvmField val targetPlatform: JGOTargetPlatform,
) {
    /** The same as [currentVersion]. */
    val version: String get() = currentVersion
}
