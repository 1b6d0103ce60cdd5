/*
 * Parses text with the shared JsonParser configuration and returns null for blank input. A
 * top-level object becomes a map and an array becomes a list, with nested values left as
 * JsonElement. A top-level primitive or null throws.
 */
package com.calreren.sdk.util

import com.calreren.sdk.parsers.JsonParser
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

object JsonUtils {
    fun parseJson(text: String): Any? {
        if (text.isBlank()) return null
        return when (val obj = JsonParser.json.decodeFromString(JsonElement.serializer(), text)) {
            is JsonObject -> obj.toMap()
            is JsonArray -> obj.toList()
            else -> throw IllegalArgumentException("Expect JSON Object or Array, but got ${obj::class.simpleName}")
        }
    }
}
