/*
 * Holds a variable's ExpressionEntry value together with a long lastUpdated, and serializes them
 * with kotlinx.serialization under the serial name "variable". The nested $serializer singleton
 * writes value through ExpressionEntrySerializer as element 0 and lastUpdated as element 1. It
 * reads them back in any order and records each one in a bitmask. The bitmask constructor rejects
 * the result unless both elements arrived, and Companion.serializer returns the singleton.
 */
package com.calreren.sdk.box;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import com.calreren.sdk.network.models.ExpressionEntry;
import com.calreren.sdk.network.models.ExpressionEntrySerializer;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

import java.util.Objects;

@Serializable
public final class JGOVariableState extends BoxState {
    public static final Companion Companion = new Companion();

    public final ExpressionEntry value;
    public final long lastUpdated;

    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 0;
        public static final $serializer INSTANCE;
        private static final PluginGeneratedSerialDescriptor descriptor;

        @Override
        public final KSerializer[] childSerializers() {
            // Child serializers are listed in element-index order: ExpressionEntry first, then the
            // long.
            return new KSerializer[]{ExpressionEntrySerializer.INSTANCE, LongSerializer.INSTANCE};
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
        public final JGOVariableState deserialize(Decoder decoder) {
            SerialDescriptor descriptor = getDescriptor();
            CompositeDecoder composite = decoder.beginStructure(descriptor);
            composite.decodeSequentially();
            boolean reading = true;
            ExpressionEntry value = null;
            long lastUpdated = 0;
            // Bit 0 records value and bit 1 records lastUpdated; until they are read, value stays
            // null and lastUpdated stays 0.
            int seen = 0;
            while (reading) {
                int index = composite.decodeElementIndex(descriptor);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    // The value decoded so far is passed in as the old value, so a repeated
                    // element 0 hands the earlier result to the serializer; on the first read it
                    // is null.
                    value = (ExpressionEntry) composite.decodeSerializableElement(descriptor, 0, ExpressionEntrySerializer.INSTANCE, value);
                    seen |= 1;
                } else if (index == 1) {
                    lastUpdated = composite.decodeLongElement(descriptor, 1);
                    seen |= 2;
                } else {
                    // Indexes other than -1 (end of structure), 0 and 1 end decoding with
                    // UnknownFieldException.
                    throw new UnknownFieldException(index);
                }
            }
            composite.endStructure(descriptor);
            return new JGOVariableState(seen, value, lastUpdated);
        }

        public final void serialize(Encoder encoder, JGOVariableState state) {
            SerialDescriptor descriptor = getDescriptor();
            CompositeEncoder composite = encoder.beginStructure(descriptor);
            Companion companion = JGOVariableState.Companion;
            // value goes through the same ExpressionEntrySerializer that decoding uses, so both
            // directions share one format for it.
            composite.encodeSerializableElement(descriptor, 0, ExpressionEntrySerializer.INSTANCE, state.value);
            composite.encodeLongElement(descriptor, 1, state.lastUpdated);
            composite.endStructure(descriptor);
        }

        @Override
        public final void serialize(Encoder encoder, Object value) {
            serialize(encoder, (JGOVariableState) value);
        }

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            // The element names are the keys in the encoded form, and false marks both elements as
            // not optional.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("variable", serializer, 2);
            pluginGeneratedSerialDescriptor.addElement("value", false);
            pluginGeneratedSerialDescriptor.addElement("lastUpdated", false);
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

    public JGOVariableState(ExpressionEntry value, long lastUpdated) {
        super(0);
        this.value = value;
        this.lastUpdated = lastUpdated;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof JGOVariableState)) {
            return false;
        }
        JGOVariableState other = (JGOVariableState) obj;
        // Objects.equals compares value even when either side is null, and lastUpdated must match
        // exactly.
        return Objects.equals(this.value, other.value) && this.lastUpdated == other.lastUpdated;
    }

    @Override
    public final int hashCode() {
        // Calls value.hashCode() directly, so hashing needs a non-null value. The long is folded
        // by XORing its two halves: for lastUpdated 0x0000000100000002, halves 1 and 2 give 3,
        // which is added to 31 times the value's hash.
        int hashCode = this.value.hashCode() * 31;
        long lastUpdated = this.lastUpdated;
        return ((int) (lastUpdated ^ (lastUpdated >>> 32))) + hashCode;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("JGOVariableState(value=");
        sb.append(this.value);
        sb.append(", lastUpdated=");
        sb.append(this.lastUpdated);
        sb.append(')');
        return sb.toString();
    }

    /**
     * For decoding: unless both low bits of seen are set, throwMissingFieldException reports the
     * absent element, for example value when seen is 2 because only lastUpdated arrived. It always
     * throws, so throw null never runs.
     */
    public JGOVariableState(int seen, ExpressionEntry value, long lastUpdated) {
        super();
        if (3 != (seen & 3)) {
            kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seen, 3, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.value = value;
        this.lastUpdated = lastUpdated;
    }
}
