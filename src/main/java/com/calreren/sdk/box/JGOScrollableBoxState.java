/*
 * Holds a scroll position as two floats and serializes it with kotlinx.serialization under the
 * serial name "scrollable". The nested $serializer singleton writes scrollX then scrollY as
 * elements 0 and 1. It reads them back in any order and records which arrived in a bitmask, and
 * the bitmask constructor refuses the object unless both were present. Companion.serializer hands
 * out that singleton, and equals and hashCode both work on float bit patterns, so the two stay
 * consistent.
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
import kotlinx.serialization.internal.FloatSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

@Serializable
public final class JGOScrollableBoxState extends BoxState {
    public static final Companion Companion = new Companion();

    public final float scrollX;
    public final float scrollY;

    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 0;
        public static final $serializer INSTANCE;
        private static final PluginGeneratedSerialDescriptor descriptor;

        @Override
        public final KSerializer[] childSerializers() {
            // One float serializer per element, listed in element-index order.
            FloatSerializer floatSerializer = FloatSerializer.INSTANCE;
            return new KSerializer[]{floatSerializer, floatSerializer};
        }

        @Override
        public final KSerializer[] typeParametersSerializers() {
            // The class has no type parameters, so there are no serializers to supply here.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final JGOScrollableBoxState deserialize(Decoder decoder) {
            SerialDescriptor descriptor = getDescriptor();
            CompositeDecoder composite = decoder.beginStructure(descriptor);
            composite.decodeSequentially();
            int scrollYIndex = 1;
            float scrollX = 0.0f;
            float scrollY = 0.0f;
            boolean reading = true;
            // Bit 0 marks scrollX and bit 1 marks scrollY as read; both floats stay 0.0f until
            // decoded.
            int seen = 0;
            while (reading) {
                int index = composite.decodeElementIndex(descriptor);
                // -1 is the decoder's end-of-structure signal; any index other than 0 or 1 is
                // rejected with UnknownFieldException instead of being skipped.
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    scrollX = composite.decodeFloatElement(descriptor, 0);
                    seen |= 1;
                } else if (index == 1) {
                    scrollY = composite.decodeFloatElement(descriptor, scrollYIndex);
                    seen |= 2;
                } else {
                    throw new UnknownFieldException(index);
                }
            }
            composite.endStructure(descriptor);
            return new JGOScrollableBoxState(seen, scrollX, scrollY);
        }

        public final void serialize(Encoder encoder, JGOScrollableBoxState state) {
            SerialDescriptor descriptor = getDescriptor();
            CompositeEncoder composite = encoder.beginStructure(descriptor);
            // Both elements are always written in index order, so decoding this output sets both
            // presence bits.
            composite.encodeFloatElement(descriptor, 0, state.scrollX);
            composite.encodeFloatElement(descriptor, 1, state.scrollY);
            composite.endStructure(descriptor);
        }

        @Override
        public final void serialize(Encoder encoder, Object value) {
            serialize(encoder, (JGOScrollableBoxState) value);
        }

        static {
            // INSTANCE is set before the descriptor is built, and the descriptor takes the
            // serializer itself. The names added here are the keys in the encoded form, and false
            // marks each element as not optional.
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("scrollable", serializer, 2);
            pluginGeneratedSerialDescriptor.addElement("scrollX", false);
            pluginGeneratedSerialDescriptor.addElement("scrollY", false);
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

    public JGOScrollableBoxState(float scrollX, float scrollY) {
        super(0);
        this.scrollX = scrollX;
        this.scrollY = scrollY;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof JGOScrollableBoxState)) {
            return false;
        }
        JGOScrollableBoxState other = (JGOScrollableBoxState) obj;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, matching the
        // bit patterns that hashCode uses.
        return Float.compare(this.scrollX, other.scrollX) == 0 && Float.compare(this.scrollY, other.scrollY) == 0;
    }

    @Override
    public final int hashCode() {
        // The scrollX bit pattern is scaled by 31 before the scrollY bit pattern is added, with
        // int overflow wrapping. For example, bit patterns 1 and 2 give 31 + 2 = 33.
        return Float.floatToIntBits(this.scrollY) + (Float.floatToIntBits(this.scrollX) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("JGOScrollableBoxState(scrollX=");
        sb.append(this.scrollX);
        sb.append(", scrollY=");
        sb.append(this.scrollY);
        sb.append(')');
        return sb.toString();
    }

    /**
     * Used by deserialization: both low bits of seen must be set. If only scrollX was read, seen
     * is 1 and 1 & 3 is 1, not 3, so a missing-field exception for scrollY is raised;
     * throwMissingFieldException always throws, so throw null is never reached.
     */
    public JGOScrollableBoxState(int seen, float scrollX, float scrollY) {
        super();
        if (3 != (seen & 3)) {
            kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seen, 3, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.scrollX = scrollX;
        this.scrollY = scrollY;
    }
}
