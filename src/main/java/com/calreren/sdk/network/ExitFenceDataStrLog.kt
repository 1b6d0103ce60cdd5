/*
 * Supplies a log message, built only when invoked, showing the fence data string.
 */
package com.calreren.sdk.network


internal class ExitFenceDataStrLog(private val fenceDataStr: String) : () -> String {
    override fun invoke(): String {
        return "....fenceDataStr= $fenceDataStr"
    }
}
