package com.calreren.sdk.network


internal class ExitFenceDataLog(private val fenceData: Map<String, String>?) :
    () -> String {
    override fun invoke(): String {
        // fenceData may be null; it is logged as is.
        return "....fenceData= ${fenceData}"
    }
}
