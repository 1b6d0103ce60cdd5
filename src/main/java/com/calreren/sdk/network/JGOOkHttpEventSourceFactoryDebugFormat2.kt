/*
 * Fills the first two "{}" in order, so "{} of {}" with 1 and 3 gives "1 of 3".
 */
package com.calreren.sdk.network

internal class JGOOkHttpEventSourceFactoryDebugFormat2(private val format: String, private val param1: Any?, private val param2: Any?) : () -> String {
    override fun invoke(): String = format
        .replaceFirst("{}", param1?.toString() ?: "")
        .replaceFirst("{}", param2?.toString() ?: "")
}
