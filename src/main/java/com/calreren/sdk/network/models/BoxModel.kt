/*
 * Box definitions decode through BoxModelSerializer: it reads "type", picks that type's model
 * serializer, decodes only the keys that model declares, then copies every key naming an attribute
 * into attributes. Encoding reverses this, laying the encoded fields over the attributes map.
 * JGOBoxTypeSerializer maps box types to and from their json names.
 */
package com.calreren.sdk.network.models

import com.calreren.sdk.actiondata.ActionModel
import com.calreren.sdk.box.params.JGOBoxType
import com.calreren.sdk.box.params.JGONodeAttributeKey
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject

/**
 * One box of a scene definition: its type, id, children, the attributes every box has (bounds,
 * colors, borders, flex child settings) and an optional action attached to it. Subclasses add the
 * attributes of their box type. [attributes] holds every attribute the definition gives, keyed by
 * attribute, whether or not a field names it.
 */
@Serializable
public abstract class BoxModel {
    /**
     * fromJson overwrites this after decoding with the type it chose the serializer by.
     */
    @Serializable(with = JGOBoxTypeSerializer::class)
    @JvmField public var type: JGOBoxType = JGOBoxType.BOX
    @JvmField public var id: String? = null
    /**
     * Each child decodes through BoxModelSerializer, so it gets the model class of its own type.
     */
    @JvmField public var children: List<@Serializable(with = BoxModelSerializer::class) BoxModel> = emptyList()
    @JvmField public var attachedAction: ActionModel? = null

    @JvmField public var left: ExpressionEntry? = null
    @JvmField public var top: ExpressionEntry? = null
    @JvmField public var width: ExpressionEntry? = null
    @JvmField public var height: ExpressionEntry? = null

    @JvmField public var opacity: ExpressionEntry? = null
    @JvmField public var elevation: ExpressionEntry? = null
    @JvmField public var blur: ExpressionEntry? = null
    @JvmField public var backgroundColor: ExpressionEntry? = null
    @JvmField public var foregroundColor: ExpressionEntry? = null

    @JvmField public var formId: ExpressionEntry? = null
    @JvmField public var name: ExpressionEntry? = null

    @JvmField public var grow: ExpressionEntry? = null
    @JvmField public var alignSelf: ExpressionEntry? = null

    @JvmField public var borderTop: ExpressionEntry? = null
    @JvmField public var borderLeft: ExpressionEntry? = null
    @JvmField public var borderBottom: ExpressionEntry? = null
    @JvmField public var borderRight: ExpressionEntry? = null
    @JvmField public var borderColorTop: ExpressionEntry? = null
    @JvmField public var borderColorLeft: ExpressionEntry? = null
    @JvmField public var borderColorBottom: ExpressionEntry? = null
    @JvmField public var borderColorRight: ExpressionEntry? = null

    /**
     * Transient, so generated serializers neither read nor write it; BoxModelSerializer fills and
     * emits it by hand.
     */
    @Transient
    @JvmField public var attributes: Map<JGONodeAttributeKey, ExpressionEntry> = emptyMap()
}

/** Box types by their json name; an unknown name reads as a plain box. */
public object JGOBoxTypeSerializer : KSerializer<JGOBoxType> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("com.calreren.sdk.box.params.JGOBoxType", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: JGOBoxType) {
        encoder.encodeString(value.jsonName)
    }

    override fun deserialize(decoder: Decoder): JGOBoxType =
        JGOBoxType.fromJsonName(decoder.decodeString()) ?: JGOBoxType.BOX
}

/**
 * Reads a box by its "type": each type has its model class. Keys the model class does not know are
 * left out of its decoding, and every key naming an attribute goes into [BoxModel.attributes].
 */
public object BoxModelSerializer : KSerializer<BoxModel> {
    /**
     * The descriptor is that of a raw JSON element, since the box's real shape is only known once
     * "type" has been read.
     */
    override val descriptor: SerialDescriptor = JsonElement.serializer().descriptor

    /**
     * coerceInputValues lets a null or unknown enum value fall back to the field's default instead
     * of failing the decode.
     */
    private val json = Json { ignoreUnknownKeys = true; isLenient = true; coerceInputValues = true }

    @Suppress("UNCHECKED_CAST")
    public fun serializerFor(type: JGOBoxType): KSerializer<BoxModel> = when (type) {
        JGOBoxType.IMAGE -> JGOImageBoxModel.serializer()
        JGOBoxType.INCLUDE -> JGOIncludeBoxModel.serializer()
        // Several types share one model class here and below; the model's type field keeps which
        // one it was.
        JGOBoxType.REPLICATOR, JGOBoxType.NON_SCROLLING_REPLICATOR -> JGOReplicatorBoxModel.serializer()
        JGOBoxType.ANNULUS -> JGOAnnulusBoxModel.serializer()
        JGOBoxType.GRADIENT, JGOBoxType.RADIAL_GRADIENT -> JGOGradientBoxModel.serializer()
        JGOBoxType.LOTTIE -> JGOLottieBoxModel.serializer()
        JGOBoxType.PDF -> JGOPDFBoxModel.serializer()
        JGOBoxType.SIGNATURE -> JGOSignatureBoxModel.serializer()
        JGOBoxType.SLIDER -> JGOSliderBoxModel.serializer()
        JGOBoxType.SUBMITBUTTON -> JGOSubmitBoxModel.serializer()
        JGOBoxType.SWITCH -> JGOSwitchBoxModel.serializer()
        JGOBoxType.TIMER -> JGOTimerBoxModel.serializer()
        JGOBoxType.WEBVIEW -> JGOWebviewBoxModel.serializer()
        JGOBoxType.PULL, JGOBoxType.SHAKE, JGOBoxType.SWIPE, JGOBoxType.HW_BTN -> JGOActionBoxModel.serializer()
        else -> JGOLayoutBoxModel.serializer()
    } as KSerializer<BoxModel>

    override fun deserialize(decoder: Decoder): BoxModel {
        // A JSON decoder hands the element over directly; other decoders go through the element
        // serializer.
        val element = if (decoder is JsonDecoder) {
            decoder.decodeJsonElement()
        } else {
            decoder.decodeSerializableValue(JsonElement.serializer())
        }
        // jsonObject throws when the box is not a JSON object, e.g. an array or a string.
        return fromJson(element.jsonObject)
    }

    @JvmStatic
    public fun fromJson(obj: JsonObject): BoxModel {
        // A missing "type" or a JSON null gives a null name, which falls back to BOX like an
        // unknown one.
        val typeName = (obj["type"] as? JsonPrimitive)?.contentOrNull
        val type = JGOBoxType.fromJsonName(typeName) ?: JGOBoxType.BOX
        val serializer = serializerFor(type)
        // The model's field names; e.g. an object with "type", "id" and a key the model lacks
        // decodes only "type" and "id".
        val names = (0 until serializer.descriptor.elementsCount).map { serializer.descriptor.getElementName(it) }.toSet()
        val model = json.decodeFromJsonElement(serializer, JsonObject(obj.filterKeys { it in names }))
        // Set after decoding so the model holds the chosen type even when several types share a
        // class or "type" was absent.
        model.type = type
        // LinkedHashMap keeps the attributes in the json's key order.
        val attributes = LinkedHashMap<JGONodeAttributeKey, ExpressionEntry>()
        for ((name, value) in obj) {
            // Every raw key is checked, field keys included, so a key that is both a field and an
            // attribute ends up in both places.
            val key = JGONodeAttributeKey.jsonConstantsToObservableMaps[name] ?: continue
            // The children are boxes of their own, not an attribute value.
            if (key == JGONodeAttributeKey.BOX_CHILDREN) continue
            attributes[key] = ExpressionEntry(ExpressionEntrySerializer.fromJsonElement(value))
        }
        model.attributes = attributes
        return model
    }

    override fun serialize(encoder: Encoder, value: BoxModel) {
        val element = json.encodeToJsonElement(serializerFor(value.type), value)
        // Attributes come first and the encoded fields after, so where both hold a key the field's
        // value wins; children are encoded only as a field.
        val merged = JsonObject(
            value.attributes.entries.associate { it.key.jsonName to ExpressionEntrySerializer.toJsonElement(it.value.value) } +
                element.jsonObject,
        )
        // As in deserialize, a JSON encoder takes the element directly and other encoders go
        // through the element serializer.
        if (encoder is JsonEncoder) {
            encoder.encodeJsonElement(merged)
        } else {
            encoder.encodeSerializableValue(JsonElement.serializer(), merged)
        }
    }
}
