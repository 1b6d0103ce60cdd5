package com.calreren.sdk.box;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SealedClassSerializer;

/**
 * The saved UI state of one box (scroll position, video position, zoom, a variable's value), kept
 * across configuration changes and scene stack restores.
 */
public abstract class BoxState {
    public static final Companion Companion = new Companion();

    public BoxState() {
    }

    public BoxState(int seen) {
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The serializer of every saved state kind, each written under its own name
         * ("scrollable", "video", "variable", "panzoom").
         */
        @SuppressWarnings({"unchecked", "rawtypes"})
        public final KSerializer<BoxState> serializer() {
            return new SealedClassSerializer<BoxState>(
                    "com.calreren.sdk.box.BoxState",
                    Reflection.getOrCreateKotlinClass(BoxState.class),
                    new KClass[]{
                            Reflection.getOrCreateKotlinClass(JGOScrollableBoxState.class),
                            Reflection.getOrCreateKotlinClass(JGOVideoBoxState.class),
                            Reflection.getOrCreateKotlinClass(JGOVariableState.class),
                            Reflection.getOrCreateKotlinClass(JGOZoomableImageBoxState.class)},
                    new KSerializer[]{
                            JGOScrollableBoxState.$serializer.INSTANCE,
                            JGOVideoBoxState.$serializer.INSTANCE,
                            JGOVariableState.$serializer.INSTANCE,
                            JGOZoomableImageBoxState.$serializer.INSTANCE});
        }
    }
}
