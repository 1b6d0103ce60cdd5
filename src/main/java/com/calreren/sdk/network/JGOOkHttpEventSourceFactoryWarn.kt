/*
 * Returns the stored warning message unchanged whenever the logger asks for it.
 */
package com.calreren.sdk.network

internal class JGOOkHttpEventSourceFactoryWarn(private val message: String) : () -> String {
    override fun invoke(): String = message
}
