package com.calreren.sdk.network

import ua.ValueProvider

/**
 * Gives the same text as EnterFenceDataStrLog for the same string.
 */
internal class ExitFenceDataStrLog(private val fenceDataStr: String) : ValueProvider<String> {
    override fun invoke(): String {
        return "....fenceDataStr= $fenceDataStr"
    }
}
