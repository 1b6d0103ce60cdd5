package com.calreren.sdk.network

internal class JGOOkHttpEventSourceFactoryDebugFormat2(private val format: String, private val param1: Any?, private val param2: Any?) : () -> String {
    /**
     * Null parameters render as empty strings before substitution.
     */
    override fun invoke(): String = format
        .replace("{}", param1?.toString() ?: "")
        .replace("{}", param2?.toString() ?: "")
}
