/*
 * A serializable report record with an id, timestamp, API key, optional session key and report
 * body, plus its kotlinx.serialization serializer. serialize writes the five fields in a fixed
 * index order. deserialize reads them in any order into locals, keeping one bit per field seen,
 * then passes that mask to the checking constructor. Companion.serializer() hands out the single
 * serializer instance, which ReportDatabase uses for its store.
 */
package com.calreren.sdk.report;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

@kotlinx.serialization.Serializable
public final class JGOReport {
    public static final Companion Companion = new Companion();
    public final String id;
    public final long timeStamp;
    public final String apiKey;

    /**
     * sessionKey is the only field written and read through a nullable serializer, and hashCode
     * counts it as 0 when null.
     */
    public final String sessionKey;
    public final String report;

    // Used by the serializer; fails unless all five fields were read.
    public JGOReport(int seen, long timeStamp, String id, String apiKey, String sessionKey, String report) {
        // 31 is binary 11111, one bit per field. For example, seen = 23 (10111) lacks bit 8 for
        // sessionKey, so 23 & 31 = 23, which is not 31, and the constructor throws.
        if (31 != (seen & 31)) {
            kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seen, 31, JGOReport.$serializer.INSTANCE.getDescriptor());
            // throwMissingFieldException always throws; the throw null ends the branch so the
            // final fields need no assignment on this path.
            throw null;
        } else {
            this.id = id;
            this.timeStamp = timeStamp;
            this.apiKey = apiKey;
            this.sessionKey = sessionKey;
            this.report = report;
        }
    }

    /**
     * Takes timeStamp last, while the serializer's constructor takes it second, so arguments
     * cannot be passed positionally from one to the other.
     */
    public JGOReport(
            String id,
            String apiKey,
            String sessionKey,
            String report,
            long timeStamp) {
        super();
        // Only apiKey is null-checked here; the other fields keep whatever is passed.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(apiKey, "apiKey");
        this.id = id;
        this.timeStamp = timeStamp;
        this.apiKey = apiKey;
        this.sessionKey = sessionKey;
        this.report = report;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof JGOReport)) {
            return false;
        } else {
            JGOReport that = (JGOReport) other;
            String otherId = that.id;
            if (!kotlin.jvm.internal.Intrinsics.areEqual(id, otherId)) {
                return false;
            } else if (timeStamp != that.timeStamp) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(apiKey, that.apiKey)) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(sessionKey, that.sessionKey)) {
                return false;
            } else {
                return kotlin.jvm.internal.Intrinsics.areEqual(report, that.report);
            }
        }
    }

    @Override
    public final int hashCode() {
        // The long timestamp is folded into an int by XOR-ing its high and low 32 bits, as
        // Long.hashCode does.
        int result = ((id.hashCode() * 31 + (int) (timeStamp ^ timeStamp >>> 32)) * 31 + apiKey.hashCode()) * 31;
        result = (result + (sessionKey == null ? 0 : sessionKey.hashCode())) * 31;
        return result + report.hashCode();
    }

    @Override
    public final String toString() {
        return "JGOReport(id=" + id + ", timeStamp=" + timeStamp + ", apiKey=" + apiKey + ", sessionKey=" + sessionKey + ", report=" + report + ')';
    }

    /**
     * Implements kotlinx.serialization's GeneratedSerializer; its element indices 0 to 4 are id,
     * timeStamp, apiKey, sessionKey and report, and childSerializers, deserialize and serialize
     * all rely on that order.
     */
    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 0;
        public static final $serializer INSTANCE;
        private static final PluginGeneratedSerialDescriptor descriptor;

        private $serializer() {
            super();
        }

        @Override
        public final KSerializer[] childSerializers() {
            // The array positions must match the descriptor's element indices.
            KSerializer[] serializers = new KSerializer[5];
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            serializers[0] = stringSerializer;
            serializers[1] = LongSerializer.INSTANCE;
            serializers[2] = stringSerializer;
            // Index 3 is wrapped as nullable so that a null sessionKey can be encoded and decoded.
            serializers[3] = kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(stringSerializer);
            serializers[4] = stringSerializer;
            return serializers;
        }

        @Override
        public final JGOReport deserialize(Decoder decoder) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = this.getDescriptor();
            kotlinx.serialization.encoding.CompositeDecoder composite = decoder.beginStructure(descriptor);
            // The result is not used, so fields are always read through the index loop below,
            // which accepts them in any order.
            composite.decodeSequentially();
            String id = null;
            String apiKey = null;
            String sessionKey = null;
            String report = null;
            // timeStamp stays 0 unless index 1 appears; without it, bit 2 is missing and the
            // constructor throws.
            long timeStamp = 0L;
            boolean reading = true;
            int seen = 0;
            while (reading) {
                int index = composite.decodeElementIndex(descriptor);
                switch (index) {
                    // -1 is CompositeDecoder.DECODE_DONE, which ends the loop.
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        id = composite.decodeStringElement(descriptor, 0);
                        // Each case ORs in its own bit: 1, 2, 4, 8 and 16 for indices 0 to 4.
                        seen |= 1;
                        break;
                    case 1:
                        timeStamp = composite.decodeLongElement(descriptor, 1);
                        seen |= 2;
                        break;
                    case 2:
                        apiKey = composite.decodeStringElement(descriptor, 2);
                        seen |= 4;
                        break;
                    case 3:
                        // The current value is passed as the previous one, so a repeated
                        // sessionKey is simply read again.
                        sessionKey = (String) composite.decodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, sessionKey);
                        seen |= 8;
                        break;
                    case 4:
                        report = composite.decodeStringElement(descriptor, 4);
                        seen |= 16;
                        break;
                    default:
                        // Any index outside 0 to 4 aborts decoding.
                        throw new UnknownFieldException(index);
                }
            }

            composite.endStructure(descriptor);
            // Completeness is checked in the constructor, after the structure has been closed.
            return new JGOReport(seen, timeStamp, id, apiKey, sessionKey, report);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, JGOReport value) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(encoder, "encoder");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor = this.getDescriptor();
            kotlinx.serialization.encoding.CompositeEncoder output = encoder.beginStructure(descriptor);
            output.encodeStringElement(descriptor, 0, value.id);
            output.encodeLongElement(descriptor, 1, value.timeStamp);
            output.encodeStringElement(descriptor, 2, value.apiKey);
            // Encoding through the nullable serializer lets a null sessionKey be written.
            output.encodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, value.sessionKey);
            output.encodeStringElement(descriptor, 4, value.report);
            output.endStructure(descriptor);
        }

        @Override
        public final KSerializer[] typeParametersSerializers() {
            return kotlinx.serialization.internal.PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        /**
         * Bridge for the untyped KSerializer interface; a value that is not a JGOReport fails the
         * cast with ClassCastException.
         */
        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (JGOReport) value);
        }

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            // Registers five elements under the class's serial name.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.calreren.sdk.report.JGOReport", serializer, 5);
            // Passing false marks no element as optional, so decoding needs all five, sessionKey
            // included, even though its value may be null.
            serialDescriptor.addElement("id", false);
            serialDescriptor.addElement("timeStamp", false);
            serialDescriptor.addElement("apiKey", false);
            serialDescriptor.addElement("sessionKey", false);
            serialDescriptor.addElement("report", false);
            descriptor = serialDescriptor;
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
