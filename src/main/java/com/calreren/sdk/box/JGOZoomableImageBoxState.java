/*
 * Holds a pan-and-zoom position, with x, y and zoom as floats, serialized with
 * kotlinx.serialization under the serial name "panzoom". The nested $serializer singleton writes
 * the three floats as elements 0, 1 and 2. It reads them in any order and sets bits 1, 2 and 4 in
 * a mask as each one arrives, and the mask constructor then demands all three.
 * Companion.serializer returns the singleton, and equals and hashCode both work on float bit
 * patterns.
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
public final class JGOZoomableImageBoxState extends BoxState {
    public static final Companion Companion = new Companion();

    public final float x;
    public final float y;
    public final float zoom;

    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 0;
        public static final $serializer INSTANCE;
        private static final PluginGeneratedSerialDescriptor descriptor;

        @Override
        public final KSerializer[] childSerializers() {
            FloatSerializer floatSerializer = FloatSerializer.INSTANCE;
            // One float serializer per element, in index order: x, y, zoom.
            return new KSerializer[]{floatSerializer, floatSerializer, floatSerializer};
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
        public final JGOZoomableImageBoxState deserialize(Decoder decoder) {
            float readX;
            float readY;
            float readZoom;
            SerialDescriptor descriptor = getDescriptor();
            CompositeDecoder composite = decoder.beginStructure(descriptor);
            composite.decodeSequentially();
            float x = 0.0f;
            float y = 0.0f;
            float zoom = 0.0f;
            // seen collects 1 for x, 2 for y and 4 for zoom; floats not yet read stay 0.0f.
            int seen = 0;
            boolean reading = true;
            while (reading) {
                int index = composite.decodeElementIndex(descriptor);
                // -1 ends decoding; any index other than 0, 1 or 2 throws UnknownFieldException.
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    // Each value is read into a temporary and then copied, so if an element
                    // repeats, only the last value read is kept.
                    readX = composite.decodeFloatElement(descriptor, 0);
                    seen |= 1;
                    x = readX;
                } else if (index == 1) {
                    readY = composite.decodeFloatElement(descriptor, 1);
                    seen |= 2;
                    y = readY;
                } else if (index == 2) {
                    readZoom = composite.decodeFloatElement(descriptor, 2);
                    seen |= 4;
                    zoom = readZoom;
                } else {
                    throw new UnknownFieldException(index);
                }
            }
            composite.endStructure(descriptor);
            return new JGOZoomableImageBoxState(seen, x, y, zoom);
        }

        public final void serialize(Encoder encoder, JGOZoomableImageBoxState state) {
            SerialDescriptor descriptor = getDescriptor();
            CompositeEncoder composite = encoder.beginStructure(descriptor);
            // All three floats are always written in index order, so decoding this output sets
            // every presence bit.
            composite.encodeFloatElement(descriptor, 0, state.x);
            composite.encodeFloatElement(descriptor, 1, state.y);
            composite.encodeFloatElement(descriptor, 2, state.zoom);
            composite.endStructure(descriptor);
        }

        @Override
        public final void serialize(Encoder encoder, Object value) {
            serialize(encoder, (JGOZoomableImageBoxState) value);
        }

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            // Element names are the keys in the encoded form, and false marks each element as not
            // optional.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("panzoom", serializer, 3);
            pluginGeneratedSerialDescriptor.addElement("x", false);
            pluginGeneratedSerialDescriptor.addElement("y", false);
            pluginGeneratedSerialDescriptor.addElement("zoom", false);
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

    public JGOZoomableImageBoxState(float x, float y, float zoom) {
        super(0);
        this.x = x;
        this.y = y;
        this.zoom = zoom;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof JGOZoomableImageBoxState)) {
            return false;
        }
        JGOZoomableImageBoxState other = (JGOZoomableImageBoxState) obj;
        // Float.compare treats NaN as equal to itself and 0.0f as unlike -0.0f, so equal states
        // share the bit patterns that hashCode uses.
        return Float.compare(this.x, other.x) == 0 && Float.compare(this.y, other.y) == 0 && Float.compare(this.zoom, other.zoom) == 0;
    }

    @Override
    public final int hashCode() {
        // Float.hashCode yields the same bits as floatToIntBits, so this computes (x*31 + y)*31 +
        // zoom over bit patterns, with int wrap-around. For example, bit patterns 1, 2 and 3 give
        // (31 + 2)*31 + 3 = 1026.
        return Float.floatToIntBits(this.zoom) + (Float.floatToIntBits(this.x) * 31 + Float.hashCode(this.y)) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("JGOZoomableImageBoxState(x=");
        sb.append(this.x);
        sb.append(", y=");
        sb.append(this.y);
        sb.append(", zoom=");
        sb.append(this.zoom);
        sb.append(')');
        return sb.toString();
    }

    /**
     * For decoding, seen & 7 must be 7. With x and zoom read but not y, seen is 5 and 5 & 7 is 5,
     * so throwMissingFieldException reports y; it always throws, leaving throw null unreached.
     */
    public JGOZoomableImageBoxState(int seen, float x, float y, float zoom) {
        super();
        if (7 != (seen & 7)) {
            kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seen, 7, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.x = x;
        this.y = y;
        this.zoom = zoom;
    }
}
