/*
 * Parses a report response body: null or blank text yields null, as does a JSON null literal, and
 * malformed JSON throws from kotlinx.serialization.
 */
package com.calreren.sdk.network

import com.calreren.sdk.network.models.JGOReportResponseModel
import com.calreren.sdk.parsers.JsonParser
import kotlinx.serialization.builtins.nullable

internal class ReportResponseParser(private val networkQueue: NetworkQueue) : (String?) -> JGOReportResponseModel? {
    override fun invoke(data: String?) = if (data.isNullOrBlank()) {
        null
    } else {
        JsonParser.json.decodeFromString(JGOReportResponseModel.Companion.serializer().nullable, data)
    }
}
