package com.calreren.sdk.network.models

import com.calreren.sdk.box.ContentId
import com.calreren.sdk.box.SceneId
import com.calreren.sdk.network.StartupCacheItem
import com.calreren.sdk.ui.SystemBarTheme
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonObject

/**
 * The startup response: {"success": …, "data": {…}}. Every field has a default, so missing keys
 * still decode.
 */
@Serializable
class JGOStartupModel(
    val success: Boolean = false,
    val data: Data? = null,
) {
    /**
     * variables maps server variable names to their element type ids. audio, video and fonts are
     * the files to cache ahead; a font url "google" or "google:Name" names a system font.
     */
    @Serializable
    class Data(
        val appId: String? = null,
        val variables: Map<String, String> = emptyMap(),
        val audio: List<@Serializable(with = StartupCacheItemSerializer::class) StartupCacheItem> = emptyList(),
        val video: List<@Serializable(with = StartupCacheItemSerializer::class) StartupCacheItem> = emptyList(),
        val fonts: List<@Serializable(with = StartupCacheItemSerializer::class) StartupCacheItem> = emptyList(),
        val appTheme: JsonObject? = null,
        val localeSettings: JsonObject? = null,
        val pages: JsonObject? = null,
        val homeSceneId: SceneId? = null,
        val homeContentId: ContentId? = null,
        val startSceneId: SceneId? = null,
        val startContentId: ContentId? = null,
        val fallbackSceneId: SceneId? = null,
        val timeout: Double? = null,
        @Serializable(with = SystemBarThemeSerializer::class) val statusBarTheme: SystemBarTheme? = null,
        @Serializable(with = SystemBarThemeSerializer::class) val navBarTheme: SystemBarTheme? = null,
    )
}

/**
 * A file to cache ahead, as {"name": …, "url": …}.
 */
object StartupCacheItemSerializer : KSerializer<StartupCacheItem> {
    @Serializable
    private class Item(val name: String, val url: String)

    override val descriptor: SerialDescriptor = Item.serializer().descriptor

    override fun serialize(encoder: Encoder, value: StartupCacheItem) =
        encoder.encodeSerializableValue(Item.serializer(), Item(value.name, value.url))

    override fun deserialize(decoder: Decoder): StartupCacheItem =
        decoder.decodeSerializableValue(Item.serializer()).let { StartupCacheItem(it.name, it.url) }
}

/**
 * A bar theme as its JSON name, "light" or "dark" (any case).
 */
object SystemBarThemeSerializer : KSerializer<SystemBarTheme> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("SystemBarTheme", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: SystemBarTheme) = encoder.encodeString(value.jsonValue)

    override fun deserialize(decoder: Decoder): SystemBarTheme {
        val name = decoder.decodeString()
        return SystemBarTheme.entries.firstOrNull { it.jsonValue.equals(name, ignoreCase = true) }
            ?: throw SerializationException("Unknown bar theme: $name")
    }
}
