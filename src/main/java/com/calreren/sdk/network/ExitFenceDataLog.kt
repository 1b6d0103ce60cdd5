package com.calreren.sdk.network


internal class ExitFenceDataLog(private val fenceData: Map<String, String>?) :
    () -> String {
    override fun invoke(): String {
        // The !! throws NullPointerException when fenceData is null, despite the nullable type.
        return "....fenceData= ${fenceData!!}"
    }
}
