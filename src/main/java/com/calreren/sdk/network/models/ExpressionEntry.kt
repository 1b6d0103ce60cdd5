package com.calreren.sdk.network.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.longOrNull

/**
 * One value of a scene definition as it came from JSON: a string (possibly a jslite expression
 * starting with `^`), a number, a boolean, a list, a map or null. Lists and maps hold plain values
 * in turn.
 */
@Serializable(with = ExpressionEntrySerializer::class)
public data class ExpressionEntry(@JvmField public val value: Any?) {
    /** The value as read, before any typing. */
    public val raw: Any? get() = value

    override fun toString(): String = value.toString()
}

/** Names the box code uses for model values. */
public typealias ParsedValue = ExpressionEntry
public typealias ValueWrapper = ExpressionEntry

public object ExpressionEntrySerializer : KSerializer<ExpressionEntry> {
    override val descriptor: SerialDescriptor = JsonElement.serializer().descriptor

    override fun serialize(encoder: Encoder, value: ExpressionEntry) {
        val element = toJsonElement(value.value)
        if (encoder is JsonEncoder) {
            encoder.encodeJsonElement(element)
        } else {
            encoder.encodeSerializableValue(JsonElement.serializer(), element)
        }
    }

    override fun deserialize(decoder: Decoder): ExpressionEntry {
        val element = if (decoder is JsonDecoder) {
            decoder.decodeJsonElement()
        } else {
            decoder.decodeSerializableValue(JsonElement.serializer())
        }
        return ExpressionEntry(fromJsonElement(element))
    }

    /** Plain value of a JSON element: numbers become Int, Long or Double, whichever holds them. */
    @JvmStatic
    public fun fromJsonElement(element: JsonElement): Any? = when (element) {
        is JsonNull -> null
        is JsonPrimitive -> when {
            element.isString -> element.content
            element.booleanOrNull != null -> element.booleanOrNull
            else -> element.intOrNull ?: element.longOrNull ?: element.doubleOrNull ?: element.content
        }
        is JsonArray -> element.map { fromJsonElement(it) }
        is JsonObject -> element.mapValues { fromJsonElement(it.value) }
    }

    @JvmStatic
    public fun toJsonElement(value: Any?): JsonElement = when (value) {
        null -> JsonNull
        is JsonElement -> value
        is String -> JsonPrimitive(value)
        is Number -> JsonPrimitive(value)
        is Boolean -> JsonPrimitive(value)
        is ExpressionEntry -> toJsonElement(value.value)
        is Map<*, *> -> JsonObject(value.entries.associate { it.key.toString() to toJsonElement(it.value) })
        is Iterable<*> -> JsonArray(value.map { toJsonElement(it) })
        is Array<*> -> JsonArray(value.map { toJsonElement(it) })
        else -> JsonPrimitive(value.toString())
    }
}
