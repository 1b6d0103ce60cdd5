package com.calreren.sdk.box

import com.calreren.sdk.box.params.JGOTransition
import com.calreren.sdk.box.params.LaunchUriParams
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * The id of a scene definition, as the content server names it. Stored and sent as its plain
 * string.
 */
@Serializable(with = SceneIdSerializer::class)
public data class SceneId(public val value: String) {
    public val id: String get() = value

    /** Launch parameters that open this scene with the given content. */
    @JvmOverloads
    public fun toLaunchUriParams(contentId: ContentId?, transition: JGOTransition? = null): LaunchUriParams =
        LaunchUriParams(this, contentId, transition, null)

    override fun toString(): String = value

    public companion object {
        /** Null and blank strings have no scene id. */
        @JvmStatic
        public fun parse(value: String?): SceneId? = if (value.isNullOrBlank()) null else SceneId(value)

        @JvmStatic
        public fun fromString(value: String?): SceneId? = parse(value)
    }
}

/** Another name the network and storage code use for [SceneId]. */
public typealias JGOSceneId = SceneId

public object SceneIdSerializer : KSerializer<SceneId> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("com.calreren.sdk.box.SceneId", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: SceneId) {
        encoder.encodeString(value.value)
    }

    override fun deserialize(decoder: Decoder): SceneId = SceneId(decoder.decodeString())
}
