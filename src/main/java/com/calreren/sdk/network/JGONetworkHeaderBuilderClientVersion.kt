/*
 * Builds a client version string from the platform fields, prefixed with "Android " only on that
 * platform.
 */
package com.calreren.sdk.network

import com.calreren.sdk.platform.JGOTargetPlatform

internal class JGONetworkHeaderBuilderClientVersion(
    private val builder: NetworkHeaders
) : () -> String {
    override fun invoke(): String = buildString {
        if (builder.platform.platform == JGOTargetPlatform.ANDROID) {
            append("Android ")
        }

        // For example, app "App", build 42, OS 14, model "X" and SDK 1.0 on Android give "Android
        // App (42) 14/X/1.0".
        append("${builder.platform.appName} (${builder.platform.buildNumber}) ")
        append("${builder.platform.osVersion}/${builder.platform.deviceModel}")
        append("/${builder.platform.sdkVersion}")
    }
}
