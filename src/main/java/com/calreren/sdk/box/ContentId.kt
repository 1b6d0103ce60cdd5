package com.calreren.sdk.box

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * The id of the content a scene shows (one scene definition can show many contents). Content
 * variables are qualified with it ("contentId/name"). Stored and sent as its plain string.
 */
@Serializable(with = ContentIdSerializer::class)
public data class ContentId(public val value: String) {
    public val id: String get() = value

    override fun toString(): String = value

    public companion object {
        /** Null and blank strings have no content id. */
        @JvmStatic
        public fun parse(value: String?): ContentId? = if (value.isNullOrBlank()) null else ContentId(value)

        @JvmStatic
        public fun fromString(value: String?): ContentId? = parse(value)
    }
}

/** Other names the code uses for [ContentId]. */
public typealias JGOContentId = ContentId
public typealias ResultType = ContentId

public object ContentIdSerializer : KSerializer<ContentId> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("com.calreren.sdk.box.ContentId", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: ContentId) {
        encoder.encodeString(value.value)
    }

    override fun deserialize(decoder: Decoder): ContentId = ContentId(decoder.decodeString())
}
