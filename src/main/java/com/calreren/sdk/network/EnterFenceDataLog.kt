/*
 * Supplies a log message, built only when invoked, showing the fence data map.
 */
package com.calreren.sdk.network


internal class EnterFenceDataLog(private val fenceData: Map<String, String>) :
    () -> String {
    override fun invoke(): String {
        return "....fenceData= $fenceData"
    }
}
