package serializers

import com.calreren.sdk.box.params.JGOOrientationType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Orientation as a lower-case string ("portrait", "landscape", "any"). Reading ignores case, and
 * a name that matches no constant reads as PORTRAIT, the scene default.
 */
internal object JGOOrientationTypeSerializer : KSerializer<JGOOrientationType> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("JGOOrientationType", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: JGOOrientationType) {
        encoder.encodeString(value.name.lowercase())
    }

    override fun deserialize(decoder: Decoder): JGOOrientationType {
        val name = decoder.decodeString()
        return JGOOrientationType.entries.firstOrNull { it.name.equals(name, ignoreCase = true) }
            ?: JGOOrientationType.PORTRAIT
    }
}
