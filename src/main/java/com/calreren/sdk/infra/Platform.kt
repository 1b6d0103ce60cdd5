package com.calreren.sdk.infra

import com.calreren.sdk.platform.JGOTargetPlatform

/**
 * What the app tells the server about itself and the device it runs on.
 */
interface Platform {
    val platform: JGOTargetPlatform
    val appName: String
    val appVersion: String
    val buildNumber: String
    val osVersion: String
    val deviceModel: String
    val sdkVersion: String

    /** The device's maker and model, for reports. */
    val deviceInfo: String

    /** Headers the platform adds to every request to the content server. */
    val extraHeaders: Map<String, String>
}
