/*
 * Holds a scene variable's declared type as a Name enum. Serialization maps it to and from that
 * Name's jsonName. Reading falls back to STRING for any name it does not know.
 */
package com.calreren.sdk.monitor

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * The declared type of a scene variable, written in scene JSON as its name ("number", "date" ...).
 * [type] converts values to it.
 */
@Serializable(with = JGOVariableValueTypeSerializer::class)
class JGOVariableValueType(val name: Name) {
    /**
     * Recomputed on every access. It maps each Name to the shared INSTANCE of its ValueType.
     */
    val type: ValueType
        get() = when (name) {
            Name.BOOLEAN -> BooleanVariableType.INSTANCE
            Name.NUMBER -> NumberVariableType.INSTANCE
            Name.STRING -> StringVariableType.INSTANCE
            Name.DATE -> DateVariableType.INSTANCE
            Name.CURRENCY -> CurrencyVariableType.INSTANCE
            Name.OBJECT -> ObjectVariableType.INSTANCE
        }

    override fun toString(): String = name.jsonName

    enum class Name(val jsonName: String) {
        BOOLEAN("boolean"),
        NUMBER("number"),
        STRING("string"),
        DATE("date"),
        CURRENCY("currency"),
        OBJECT("object");

        /**
         * Matching ignores case, so "Number" reads as NUMBER, while "money" falls back to STRING.
         */
        companion object {
            /** The type named [jsonName] (case ignored); an unknown name reads as STRING. */
            @JvmStatic
            fun fromJsonName(jsonName: String): Name =
                entries.firstOrNull { it.jsonName.equals(jsonName, ignoreCase = true) } ?: STRING
        }
    }
}

/**
 * Encodes the type as a bare JSON string, for example NUMBER is written as "number".
 */
object JGOVariableValueTypeSerializer : KSerializer<JGOVariableValueType> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("JGOVariableValueType", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: JGOVariableValueType) =
        encoder.encodeString(value.name.jsonName)

    /**
     * Unknown names decode as STRING, so "money" read in is written back out as "string".
     */
    override fun deserialize(decoder: Decoder): JGOVariableValueType =
        JGOVariableValueType(JGOVariableValueType.Name.fromJsonName(decoder.decodeString()))
}
