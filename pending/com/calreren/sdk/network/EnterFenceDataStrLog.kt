package com.calreren.sdk.network

import ua.ValueProvider

/**
 * The string is inserted unchanged after "....fenceDataStr= ", with no escaping.
 */
internal class EnterFenceDataStrLog(private val fenceDataStr: String) : ValueProvider<String> {
    override fun invoke(): String {
        return "....fenceDataStr= $fenceDataStr"
    }
}
