/*
 * Builds, on each invoke, an error log line from the buffer's current contents.
 */
package com.calreren.sdk.network

internal class ErrorBufferLog(private val strbuf: StringBuilder) : () -> String {
    override fun invoke(): String = "...error= " + strbuf
}
