package com.calreren.sdk.infra

import android.content.Context
import android.os.Build
import com.calreren.sdk.platform.JGOTargetPlatform

/**
 * The Android platform: app name and version from the package, device and OS from [Build].
 */
class DefaultPlatform(private val context: Context) : Platform {
    override val platform: JGOTargetPlatform = JGOTargetPlatform.ANDROID

    /** The platform's name as the server knows it, for example "android". */
    @JvmField val platformName: Lazy<String> = lazy { platform.toString() }

    private val packageInfo by lazy { context.packageManager.getPackageInfo(context.packageName, 0) }

    override val appName: String
        get() = context.applicationInfo.loadLabel(context.packageManager).toString()

    override val appVersion: String
        get() = packageInfo.versionName ?: ""

    @Suppress("DEPRECATION")
    override val buildNumber: String
        get() = packageInfo.versionCode.toString()

    override val osVersion: String
        get() = Build.VERSION.RELEASE ?: ""

    override val deviceModel: String
        get() = Build.MODEL ?: ""

    override val sdkVersion: String
        get() = Build.VERSION.SDK_INT.toString()

    override val deviceInfo: String
        get() = "${Build.MANUFACTURER} ${Build.MODEL}"

    override val extraHeaders: Map<String, String>
        get() = emptyMap()
}
