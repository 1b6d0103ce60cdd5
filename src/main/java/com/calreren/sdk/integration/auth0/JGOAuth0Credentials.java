/*
 * Serializable token record: an ID token and an access token that are both non-null, a refresh
 * token and a scope that may each be null, and a long expiry. The nested $serializer writes the
 * five fields by element index 0 to 4. To read them back, it decodes them into locals and sets one
 * bit per index seen, and the mask-taking constructor throws unless all five bits are set.
 * Companion.serializer() hands out the single serializer instance, which kotlinx.serialization
 * uses to find it.
 */
package com.calreren.sdk.integration.auth0;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class JGOAuth0Credentials {
    public static final Companion Companion = new Companion();
    public final String idToken;
    public final String accessToken;
    public final String refreshToken;
    public final String scope;
    public final long expiresAt;

    /**
     * seen1 is the mask built by deserialize, where bit i means element i was read. 31 (binary
     * 11111) requires all five elements. For example, input without scope gives 1|2|4|16 = 23, and
     * 23 & 31 = 23 ≠ 31, so a missing-field exception is raised.
     */
    public JGOAuth0Credentials(int seen1, long expiresAt, String idToken, String accessToken, String refreshToken, String scope) {
        if (31 != (seen1 & 31)) {
            PluginExceptionsKt.throwMissingFieldException(seen1, 31, $serializer.INSTANCE.getDescriptor());
            // The helper call above already throws; this line only tells the compiler that the
            // branch ends.
            throw null;
        }
        this.idToken = idToken;
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.scope = scope;
        this.expiresAt = expiresAt;
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 0;
        public static final $serializer INSTANCE;
        private static final PluginGeneratedSerialDescriptor descriptor;

        private $serializer() {}

        /**
         * The array order matches element indices 0 to 4; indices 2 and 3 are wrapped as nullable,
         * so an explicit null can be written and read.
         */
        public final KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[]{stringSerializer, stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), LongSerializer.INSTANCE};
        }

        /**
         * Writes the elements strictly by index. The two nullable fields go through the
         * nullable-serializer path so null can be encoded, while idToken and accessToken use plain
         * string encoding.
         */
        public final void serialize(Encoder encoder, JGOAuth0Credentials value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor = getDescriptor();
            CompositeEncoder composite = encoder.beginStructure(descriptor);
            composite.encodeStringElement(descriptor, 0, value.idToken);
            composite.encodeStringElement(descriptor, 1, value.accessToken);
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            composite.encodeNullableSerializableElement(descriptor, 2, stringSerializer, value.refreshToken);
            composite.encodeNullableSerializableElement(descriptor, 3, stringSerializer, value.scope);
            composite.encodeLongElement(descriptor, 4, value.expiresAt);
            composite.endStructure(descriptor);
        }

        /**
         * Untyped bridge required by GeneratedSerializer; a value of any other type fails the cast
         * with a ClassCastException.
         */
        public final void serialize(Encoder encoder, Object value) {
            serialize(encoder, (JGOAuth0Credentials) value);
        }

        /**
         * The class has no type parameters, so there are no type-argument serializers to report.
         */
        public final KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        /**
         * Elements may arrive in any order the decoder reports, and the loop runs until the end
         * marker. Locals start at 0 or null, and the constructor's mask check, not this method,
         * rejects input with fields missing.
         */
        public final JGOAuth0Credentials deserialize(Decoder decoder) {
            int nextMask;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = getDescriptor();
            CompositeDecoder composite = decoder.beginStructure(descriptor);
            composite.decodeSequentially();
            boolean reading = true;
            int seenMask = 0;
            long expiresAt = 0;
            String idToken = null;
            String accessToken = null;
            String refreshToken = null;
            String scope = null;

            while (reading) {
                int index = composite.decodeElementIndex(descriptor);
                // -1 is the decoder's end-of-structure marker; any index other than 0 to 4 raises
                // UnknownFieldException.
                if (index == -1) {
                    reading = false;
                } else {
                    switch (index) {
                        case 0:
                            idToken = composite.decodeStringElement(descriptor, 0);
                            seenMask = seenMask | 0x1;
                            break;
                        case 1:
                            accessToken = composite.decodeStringElement(descriptor, 1);
                            seenMask = seenMask | 0x2;
                            break;
                        case 2:
                            nextMask = seenMask | 0x4;
                            // The current value is passed as the previous value, and a repeated
                            // key simply overwrites it; the mask bit is already set, so duplicates
                            // never fail.
                            refreshToken = (String) composite.decodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, refreshToken);
                            seenMask = nextMask;
                            break;
                        case 3:
                            nextMask = seenMask | 0x8;
                            scope = (String) composite.decodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, scope);
                            seenMask = nextMask;
                            break;
                        case 4:
                            expiresAt = composite.decodeLongElement(descriptor, 4);
                            seenMask = seenMask | 0x10;
                            break;
                        default:
                            throw new UnknownFieldException(index);
                    }
                }
            }

            composite.endStructure(descriptor);
            // Validation happens in this constructor, so incomplete input fails only after the
            // structure has been fully read and closed.
            return new JGOAuth0Credentials(seenMask, expiresAt, idToken, accessToken, refreshToken, scope);
        }

        static {
            INSTANCE = new $serializer();
            // The serial name and the five element names define the keys on the wire. Each element
            // is added as not optional, so even refreshToken and scope must be present, although
            // their value may be null.
            PluginGeneratedSerialDescriptor descriptor0 = new PluginGeneratedSerialDescriptor("com.calreren.sdk.integration.auth0.JGOAuth0Credentials", INSTANCE, 5);
            descriptor0.addElement("idToken", false);
            descriptor0.addElement("accessToken", false);
            descriptor0.addElement("refreshToken", false);
            descriptor0.addElement("scope", false);
            descriptor0.addElement("expiresAt", false);
            descriptor = descriptor0;
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            // Always returns the same shared instance; no new serializer is allocated per call.
            return $serializer.INSTANCE;
        }
    }

    public final int hashCode() {
        int i = (this.idToken.hashCode() * 0x1F + this.accessToken.hashCode()) * 0x1F;
        String s = this.refreshToken;
        // Uses the same 31-multiplier chain, with null strings counted as 0. The long expiresAt is
        // folded to an int by XORing its high and low 32 bits; for example, 2³² + 5 gives 1 ^ 5 =
        // 4.
        return ((i + (s == null ? 0 : s.hashCode())) * 0x1F + (this.scope == null ? 0 : this.scope.hashCode())) * 0x1F + ((int) (this.expiresAt ^ (this.expiresAt >>> 0x20)));
    }

    public final String toString() {
        return new StringBuilder("JGOAuth0Credentials(idToken=").append(this.idToken).append(", accessToken=").append(this.accessToken).append(", refreshToken=").append(this.refreshToken).append(", scope=").append(this.scope).append(", expiresAt=").append(this.expiresAt).append(')').toString();
    }

    /**
     * Compares the fields in declaration order; areEqual is null-safe, so two null refreshTokens
     * or scopes count as equal.
     */
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof JGOAuth0Credentials)) {
            return false;
        }
        JGOAuth0Credentials credentials = (JGOAuth0Credentials) other;
        if (!Intrinsics.areEqual(this.idToken, credentials.idToken)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.accessToken, credentials.accessToken)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.refreshToken, credentials.refreshToken)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.scope, credentials.scope)) {
            return false;
        }
        return this.expiresAt == credentials.expiresAt;
    }
}
