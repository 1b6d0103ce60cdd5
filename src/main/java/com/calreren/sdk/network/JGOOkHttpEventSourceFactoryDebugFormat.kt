/*
 * Replaces every "{}" in the format with the parameter, or with nothing when it is null.
 */
package com.calreren.sdk.network

internal class JGOOkHttpEventSourceFactoryDebugFormat(private val format: String, private val param: Any?) : () -> String {
    override fun invoke(): String = format.replace("{}", param?.toString() ?: "")
}
