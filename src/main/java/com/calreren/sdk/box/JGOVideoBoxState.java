/*
 * Holds a video's playing flag and an int currentTime, serialized with kotlinx.serialization under
 * the serial name "video". The nested $serializer singleton writes the boolean as element 0 and
 * the int as element 1. It reads them in any order, marks each in a bitmask, and passes that mask
 * to a constructor that rejects the object unless both were present. Companion.serializer returns
 * the singleton.
 */
package com.calreren.sdk.box;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

@Serializable
public final class JGOVideoBoxState extends BoxState {
    public static final Companion Companion = new Companion();

    public final boolean playing;
    public final int currentTime;

    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 0;
        public static final $serializer INSTANCE;
        private static final PluginGeneratedSerialDescriptor descriptor;

        @Override
        public final KSerializer[] childSerializers() {
            // Serializers appear in element-index order: the boolean, then the int.
            return new KSerializer[]{BooleanSerializer.INSTANCE, IntSerializer.INSTANCE};
        }

        @Override
        public final KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final JGOVideoBoxState deserialize(Decoder decoder) {
            SerialDescriptor descriptor = getDescriptor();
            CompositeDecoder composite = decoder.beginStructure(descriptor);
            composite.decodeSequentially();
            boolean reading = true;
            boolean playing = false;
            int currentTime = 0;
            // Bit 0 marks playing and bit 1 marks currentTime; fields not yet read keep false and
            // 0.
            int seen = 0;
            while (reading) {
                int index = composite.decodeElementIndex(descriptor);
                // -1 ends the loop; any index other than 0 or 1 raises UnknownFieldException
                // instead of being skipped.
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    playing = composite.decodeBooleanElement(descriptor, 0);
                    seen |= 1;
                } else if (index == 1) {
                    currentTime = composite.decodeIntElement(descriptor, 1);
                    seen |= 2;
                } else {
                    throw new UnknownFieldException(index);
                }
            }
            composite.endStructure(descriptor);
            return new JGOVideoBoxState(seen, playing, currentTime);
        }

        public final void serialize(Encoder encoder, JGOVideoBoxState state) {
            SerialDescriptor descriptor = getDescriptor();
            CompositeEncoder composite = encoder.beginStructure(descriptor);
            // Both elements are always written, so decoding this output passes the presence check.
            composite.encodeBooleanElement(descriptor, 0, state.playing);
            // The current time follows as element 1.
            composite.encodeIntElement(descriptor, 1, state.currentTime);
            composite.endStructure(descriptor);
        }

        @Override
        public final void serialize(Encoder encoder, Object value) {
            // Bridge for the untyped interface method; a value of any other type fails the cast
            // with ClassCastException.
            serialize(encoder, (JGOVideoBoxState) value);
        }

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            // Element names are the keys in the encoded form. false marks each element as not
            // optional, which is why the bitmask check below expects both.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("video", serializer, 2);
            pluginGeneratedSerialDescriptor.addElement("playing", false);
            pluginGeneratedSerialDescriptor.addElement("currentTime", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    public JGOVideoBoxState(boolean playing, int currentTime) {
        super(0);
        this.playing = playing;
        this.currentTime = currentTime;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof JGOVideoBoxState)) {
            return false;
        }
        JGOVideoBoxState other = (JGOVideoBoxState) obj;
        return this.playing == other.playing && this.currentTime == other.currentTime;
    }

    @Override
    public final int hashCode() {
        // playing contributes 31 when true and 0 when false, and currentTime is added with int
        // wrap-around. For example, playing true with currentTime 10 gives 41.
        return ((this.playing ? 1 : 0) * 31) + this.currentTime;
    }

    @Override
    public final String toString() {
        // Produces text such as "JGOVideoBoxState(playing=true, currentTime=10)".
        StringBuilder sb = new StringBuilder("JGOVideoBoxState(playing=");
        sb.append(this.playing);
        sb.append(", currentTime=");
        sb.append(this.currentTime);
        sb.append(')');
        return sb.toString();
    }

    /**
     * For decoding, seen & 3 must be 3. If only playing arrived, seen is 1, so
     * throwMissingFieldException reports currentTime; that call always throws, so throw null is
     * never reached.
     */
    public JGOVideoBoxState(int seen, boolean playing, int currentTime) {
        super();
        if (3 != (seen & 3)) {
            kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seen, 3, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.playing = playing;
        this.currentTime = currentTime;
    }
}
