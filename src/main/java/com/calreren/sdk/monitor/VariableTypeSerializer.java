/*
 * Singleton kotlinx.serialization serializer for JGOVariableValueType.Name. Its descriptor is a
 * STRING primitive, so formats treat the type name as a plain string value rather than as a
 * structure.
 */
package com.calreren.sdk.monitor;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * The wire form is the JSON name string of a JGOVariableValueType.Name. Decoding looks that string
 * up with fromJsonName.
 */
public final class VariableTypeSerializer implements KSerializer {
    public static final VariableTypeSerializer INSTANCE = new VariableTypeSerializer();
    /**
     * The serial name here only labels the descriptor and is not written into the encoded data.
     */
    public static final SerialDescriptor descriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor("JGOVariableValueType.Name", PrimitiveKind.STRING.INSTANCE);

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        JGOVariableValueType.Name.Companion.getClass();
        // How fromJsonName handles an unknown string decides the outcome for bad input; nothing
        // here catches a failure.
        return JGOVariableValueType.Name.Companion.fromJsonName(decoder.decodeString());
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        // The cast runs before the null checks, so a value of another type fails with a
        // ClassCastException before the value check is reached.
        JGOVariableValueType.Name value = (JGOVariableValueType.Name) obj;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(value, "value");
        encoder.encodeString(value.getJsonName());
    }
}
