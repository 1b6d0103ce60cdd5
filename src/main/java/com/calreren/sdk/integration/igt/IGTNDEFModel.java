/*
 * Holds three strings, service, table and seat, and makes them serializable with
 * kotlinx.serialization through a generated serializer. The serializer's descriptor lists all
 * three as required elements, with indexes 0 to 2. deserialize reads elements in whatever order
 * the decoder yields them and sets one bit in a mask for each index it sees. It then passes the
 * mask to the constructor, which throws unless all three bits are set. serialize always writes the
 * fields in index order. equals, hashCode and toString each compare, hash or print all three
 * fields.
 */
package com.calreren.sdk.integration.igt;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

@Serializable
public final class IGTNDEFModel {
    public static final Companion Companion = new Companion();
    public final String service;
    public final String table;
    public final String seat;

    /**
     * Used through the single INSTANCE; its descriptor is built once in the static initializer.
     */
    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 0;
        public static final $serializer INSTANCE;
        private static final PluginGeneratedSerialDescriptor descriptor;

        static {
            $serializer $serializer = new $serializer();
            INSTANCE = $serializer;
            // The count 3 must match the three addElement calls and the indexes 0 to 2 used when
            // encoding and decoding.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.calreren.sdk.integration.igt.IGTNDEFModel", (GeneratedSerializer) $serializer, 3);
            // false marks the element as not optional, so a missing value is an error rather than
            // a default.
            pluginGeneratedSerialDescriptor.addElement("service", false);
            pluginGeneratedSerialDescriptor.addElement("table", false);
            pluginGeneratedSerialDescriptor.addElement("seat", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer};
        }

        @Override
        public IGTNDEFModel deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
            // The result is not used; elements are always decoded by index.
            beginStructure.decodeSequentially();
            boolean z = true;
            // Bit n set means element n was read; for example, reading service and seat gives 1 |
            // 4 = 5.
            int i3 = 0;
            String str4 = null;
            String str5 = null;
            String str6 = null;
            while (z) {
                int decodeElementIndex = beginStructure.decodeElementIndex(descriptor2);
                // -1 is the decoder's signal that the structure has no more elements.
                if (decodeElementIndex == -1) {
                    z = false;
                } else if (decodeElementIndex == 0) {
                    str4 = beginStructure.decodeStringElement(descriptor2, 0);
                    i3 |= 1;
                } else if (decodeElementIndex == 1) {
                    str5 = beginStructure.decodeStringElement(descriptor2, 1);
                    i3 |= 2;
                } else if (decodeElementIndex == 2) {
                    str6 = beginStructure.decodeStringElement(descriptor2, 2);
                    i3 |= 4;
                } else {
                    // Any index above 2 names an element this class does not declare.
                    throw new UnknownFieldException(decodeElementIndex);
                }
            }
            // The structure is closed before the constructor checks the mask.
            beginStructure.endStructure(descriptor2);
            return new IGTNDEFModel(i3, str4, str5, str6);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        public void serialize(Encoder encoder, IGTNDEFModel iGTNDEFModel) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(iGTNDEFModel, "value");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
            // Indexes must match the descriptor's element order, or a decoder would put values
            // into the wrong fields.
            beginStructure.encodeStringElement(descriptor2, 0, iGTNDEFModel.service);
            beginStructure.encodeStringElement(descriptor2, 1, iGTNDEFModel.table);
            beginStructure.encodeStringElement(descriptor2, 2, iGTNDEFModel.seat);
            beginStructure.endStructure(descriptor2);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            // Bridges the untyped interface method; any other object type throws
            // ClassCastException.
            serialize(encoder, (IGTNDEFModel) obj);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    /**
     * 7 is binary 111, meaning all three fields were seen. With mask 5 (service and seat), 5 & 7 =
     * 5, which is not 7, so it throws, and the descriptor lets the exception name table as
     * missing.
     */
    public IGTNDEFModel(int i2, String str, String str2, String str3) {
        if (7 != (i2 & 7)) {
            PluginExceptionsKt.throwMissingFieldException(i2, 7, $serializer.INSTANCE.getDescriptor());
            // throwMissingFieldException always throws; this line only tells the compiler that
            // control does not go on.
            throw null;
        }
        this.service = str;
        this.table = str2;
        this.seat = str3;
    }

    @Override
    public final int hashCode() {
        // Computes (service * 31 + table) * 31 + seat, the usual 31-multiplier combination over
        // the fields in declaration order, which matches equals.
        return this.seat.hashCode() + (this.service.hashCode() * 31 + this.table.hashCode()) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("IGTNDEFModel(service=");
        sb.append(this.service);
        sb.append(", table=");
        sb.append(this.table);
        sb.append(", seat=");
        return sb.append(this.seat).append(')').toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IGTNDEFModel)) {
            return false;
        }
        IGTNDEFModel iGTNDEFModel = (IGTNDEFModel) obj;
        // areEqual compares with null handling, so two null fields count as equal.
        if (!Intrinsics.areEqual(this.service, iGTNDEFModel.service) || !Intrinsics.areEqual(this.table, iGTNDEFModel.table) || !Intrinsics.areEqual(this.seat, iGTNDEFModel.seat)) {
            return false;
        }
        return true;
    }
}
