/*
 * Returns the stored error message unchanged whenever the logger asks for it.
 */
package com.calreren.sdk.network

internal class JGOOkHttpEventSourceFactoryError(private val message: String) : () -> String {
    override fun invoke(): String = message
}
