package com.calreren.sdk.parsers

import com.calreren.sdk.box.BoxState
import com.calreren.sdk.box.JGOLottieBoxState
import com.calreren.sdk.box.JGOScrollableBoxState
import com.calreren.sdk.box.JGOVariableState
import com.calreren.sdk.box.JGOVideoBoxState
import com.calreren.sdk.box.JGOZoomableImageBoxState
import com.calreren.sdk.infra.Logger3
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import kotlinx.serialization.serializer

/**
 * Reads and writes JSON. Server responses are decoded with [json], which skips keys the models
 * don't know. Untyped JSON becomes plain values: objects are maps (in key order), arrays lists,
 * integral numbers Long, other numbers Double, and null stays null.
 */
class JsonParser(private val logger: Logger3) {

    /** A response body as plain values; text that is not JSON is logged and gives null. */
    fun parseResponse(data: String?): Any? = parseValue(data)

    /** Plain values of any JSON text; blank or malformed text gives null. */
    fun parseValue(data: String?): Any? {
        if (data.isNullOrBlank()) return null
        return try {
            toValue(json.parseToJsonElement(data))
        } catch (e: IllegalArgumentException) {
            logger.debug(TAG, e) { "Could not parse JSON: $data" }
            null
        }
    }

    /** The map of a JSON object; anything else, including malformed text, gives null. */
    fun parseMap(data: String?): Map<String, Any?>? {
        if (data.isNullOrBlank()) return null
        val element = try {
            json.parseToJsonElement(data)
        } catch (e: IllegalArgumentException) {
            return null
        }
        @Suppress("UNCHECKED_CAST")
        return if (element is JsonObject) toValue(element) as Map<String, Any?> else null
    }

    /** Decodes [data] as a T; null or blank text and text that does not decode give null. */
    inline fun <reified T> parse(data: String?): T? = Companion.parse(data)

    /** Logs that [input], a text that should hold JSON, does not. */
    fun onInvalidInput(input: String?) {
        logger.warn(TAG, null) { "Not valid JSON: $input" }
    }

    fun stringify(map: Map<String, Any?>?): String = toJson(map)

    fun stringifyList(list: List<Any?>): String = toJson(list)

    fun encode(map: Map<String, Any?>): String = toJson(map)

    fun <T> encodeList(list: List<T>, serializer: KSerializer<T>): String =
        json.encodeToString(ListSerializer(serializer), list)

    /** JSON text of plain values: maps, lists and arrays, strings, numbers, booleans and null. */
    fun toJson(value: Any?): String = toElement(value).toString()

    companion object {
        private const val TAG = "JGOJsonParser"

        @JvmField
        val json: Json = Json {
            ignoreUnknownKeys = true
            // The saved box states of the stored scene stack, each under its kind's name.
            serializersModule = SerializersModule {
                polymorphic(BoxState::class) {
                    subclass(JGOScrollableBoxState::class, JGOScrollableBoxState.Companion.serializer() as KSerializer<JGOScrollableBoxState>)
                    subclass(JGOVideoBoxState::class, JGOVideoBoxState.Companion.serializer() as KSerializer<JGOVideoBoxState>)
                    subclass(JGOVariableState::class, JGOVariableState.Companion.serializer() as KSerializer<JGOVariableState>)
                    subclass(JGOZoomableImageBoxState::class, JGOZoomableImageBoxState.Companion.serializer() as KSerializer<JGOZoomableImageBoxState>)
                    subclass(JGOLottieBoxState::class, JGOLottieBoxState.serializer())
                }
            }
        }

        /** The same instance as [json]. */
        @JvmField
        val format: Json = json

        inline fun <reified T> parse(data: String?): T? {
            if (data.isNullOrBlank()) return null
            return try {
                json.decodeFromString(serializer<T>(), data)
            } catch (e: IllegalArgumentException) {
                null
            }
        }

        @JvmStatic
        fun toValue(element: JsonElement): Any? = when (element) {
            is JsonNull -> null
            is JsonObject -> element.entries.associateTo(LinkedHashMap()) { (k, v) -> k to toValue(v) }
            is JsonArray -> element.mapTo(ArrayList()) { toValue(it) }
            is JsonPrimitive -> when {
                element.isString -> element.content
                else -> element.booleanOrNull ?: element.longOrNull ?: element.doubleOrNull ?: element.content
            }
        }

        @JvmStatic
        fun toElement(value: Any?): JsonElement = when (value) {
            null -> JsonNull
            is JsonElement -> value
            is Map<*, *> -> JsonObject(value.entries.associate { (k, v) -> k.toString() to toElement(v) })
            is Iterable<*> -> JsonArray(value.map { toElement(it) })
            is Array<*> -> JsonArray(value.map { toElement(it) })
            is Boolean -> JsonPrimitive(value)
            is Number -> JsonPrimitive(value)
            else -> JsonPrimitive(value.toString())
        }
    }
}
