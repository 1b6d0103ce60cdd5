package com.calreren.sdk.property

import com.calreren.sdk.ui.SystemBarTheme
import com.calreren.sdk.ui.SystemBarThemeParser
import com.calreren.sdk.util.HexColor

/**
 * One property the app serves, configured by string entries (the build's config map): apiKey,
 * websiteUrl, smsKeyword, supportUSB ("true"/"false"), splashLoaderBar, statusBarTheme and
 * navigationBarTheme.
 */
class JGOProperty(code: String, private val config: Map<String, String?>) {
    val propertyCode: PropertyCode = PropertyCode(code)

    /** The key sent to the content server as "authentication: key=<apiKey>". */
    val apiKey: String? get() = config["apiKey"]

    /** The content server's address when no server URL is stored. */
    val websiteUrl: String? get() = config["websiteUrl"]

    val smsKeyword: String? get() = config["smsKeyword"]

    val supportUSB: Boolean get() = config["supportUSB"] == "true"

    /** The colour of the splash screen's progress bar. */
    val splashLoaderBar: HexColor?
        get() = config["splashLoaderBar"]?.let { HexColor(it) }

    val statusBarTheme: SystemBarTheme?
        get() = config["statusBarTheme"]?.let { SystemBarThemeParser.parseSystemBarTheme(it) }

    val navigationBarTheme: SystemBarTheme?
        get() = config["navigationBarTheme"]?.let { SystemBarThemeParser.parseSystemBarTheme(it) }

    override fun toString(): String = "JGOProperty($propertyCode)"
}
