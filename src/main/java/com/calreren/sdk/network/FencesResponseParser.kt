/*
 * Parses a fences response body: null or blank text gives null, as does a JSON null, and malformed
 * JSON throws from kotlinx.serialization.
 */
package com.calreren.sdk.network

import com.calreren.sdk.network.models.JGOFencesModel
import com.calreren.sdk.parsers.JsonParser
import kotlinx.serialization.builtins.nullable

internal class FencesResponseParser(private val networkQueue: NetworkQueue) : (String?) -> JGOFencesModel? {
    override fun invoke(data: String?) = if (data.isNullOrBlank()) {
        null
    } else {
        JsonParser.json.decodeFromString(JGOFencesModel.Companion.serializer().nullable, data)
    }
}
