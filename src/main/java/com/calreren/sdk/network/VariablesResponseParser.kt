/*
 * Parses variables through JsonParser.parse, which decides how null, blank or malformed text is
 * handled.
 */
package com.calreren.sdk.network

import com.calreren.sdk.network.models.JGOVariablesModel
import com.calreren.sdk.parsers.JsonParser

internal class VariablesResponseParser(private val networkQueue: NetworkQueue) : (String?) -> JGOVariablesModel? {
    override fun invoke(data: String?) = JsonParser.parse<JGOVariablesModel>(data)
}
