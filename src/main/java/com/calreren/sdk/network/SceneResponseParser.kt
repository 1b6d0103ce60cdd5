/*
 * Parses a scene response body: null or blank text yields null, as does a JSON null literal, and
 * malformed JSON throws from kotlinx.serialization.
 */
package com.calreren.sdk.network

import com.calreren.sdk.network.models.JGOSceneResponseModel
import com.calreren.sdk.parsers.JsonParser
import kotlinx.serialization.builtins.nullable

internal class SceneResponseParser(private val networkQueue: NetworkQueue) : (String?) -> JGOSceneResponseModel? {
    override fun invoke(data: String?) = if (data.isNullOrBlank()) {
        null
    } else {
        JsonParser.json.decodeFromString(JGOSceneResponseModel.Companion.serializer().nullable, data)
    }
}
