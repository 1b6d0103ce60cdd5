package com.calreren.sdk.actiondata

import com.calreren.sdk.network.models.ExpressionEntry
import com.calreren.sdk.network.models.ExpressionEntrySerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement

/**
 * An action as a scene definition writes it: a JSON array whose entry 0 is the action's name and
 * whose further entries are its parameters (parameter i is entry i + 1). Any entry may be a jslite
 * expression.
 */
@Serializable(with = ActionModelSerializer::class)
data class ActionModel(@JvmField val entries: List<ExpressionEntry>) {
    /** The type named by entry 0; null when the name is missing or unknown. */
    @JvmField
    val actionType: JGOActionType? = JGOActionTypeParser.parse(entries.firstOrNull()?.value as? String)
}

object ActionModelSerializer : KSerializer<ActionModel> {
    override val descriptor: SerialDescriptor = JsonElement.serializer().descriptor

    override fun serialize(encoder: Encoder, value: ActionModel) {
        encoder.encodeSerializableValue(JsonElement.serializer(), ExpressionEntrySerializer.toJsonElement(value.entries))
    }

    override fun deserialize(decoder: Decoder): ActionModel {
        val element = decoder.decodeSerializableValue(JsonElement.serializer())
        if (element !is JsonArray) throw SerializationException("An action must be a JSON array, not $element")
        return ActionModel(element.map { ExpressionEntry(ExpressionEntrySerializer.fromJsonElement(it)) })
    }
}
