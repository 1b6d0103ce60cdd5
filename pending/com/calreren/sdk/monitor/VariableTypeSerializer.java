package com.calreren.sdk.monitor;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.j1_2;
import preconditions.Preconditions2;

/**
 * The wire form is the JSON name string of a JGOVariableValueType$Name. Decoding looks that string
 * up with fromJsonName.
 */
public final class VariableTypeSerializer implements KSerializer {
    public static final VariableTypeSerializer INSTANCE = new VariableTypeSerializer();
    public static final j1_2 descriptor = kotlinx.serialization.descriptors.j_2.a("JGOVariableValueType.Name", kotlinx.serialization.descriptors.e_2.i);

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        Preconditions2.checkParameterNotNull(decoder, "decoder");
        JGOVariableValueType$Name.Companion.getClass();
        return JGOVariableValueType$Name.Companion.fromJsonName(decoder.x());
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        // The cast runs before the null checks, so a non-Name argument throws ClassCastException.
        JGOVariableValueType$Name value = (JGOVariableValueType$Name) obj;
        Preconditions2.checkParameterNotNull(encoder, "encoder");
        Preconditions2.checkParameterNotNull(value, "value");
        encoder.F(value.getJsonName());
    }
}
