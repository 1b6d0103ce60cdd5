/*
 * Returns the stored info message unchanged whenever the logger asks for it.
 */
package com.calreren.sdk.network

internal class JGOOkHttpEventSourceFactoryInfo(private val message: String) : () -> String {
    override fun invoke(): String = message
}
