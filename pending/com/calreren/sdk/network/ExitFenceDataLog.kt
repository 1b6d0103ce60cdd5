package com.calreren.sdk.network

import ua.ValueProvider

internal class ExitFenceDataLog(private val fenceData: Map<String, String>?) :
    ValueProvider<String> {
    override fun invoke(): String {
        // The !! throws NullPointerException when fenceData is null, despite the nullable type.
        return "....fenceData= ${fenceData!!}"
    }
}
