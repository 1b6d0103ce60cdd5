/*
 * A serializable scene stack entry holding a template id, an optional content id, a transition,
 * params, and a map of saved BoxState values keyed by String. There are two ways to build one. The
 * copy constructor takes fields from any NavStackEntry. The bitmask constructor is used by
 * $serializer.deserialize, which gathers decoded elements plus a "seen" mask and then calls it.
 * serialize leaves out optional elements that hold their default (null, or an empty map) unless
 * the format asks for defaults, so round trips rebuild the same defaults. matches and getSceneKey
 * delegate to NavStackEntries helpers.
 */
package com.calreren.sdk.infra;

import com.calreren.sdk.box.ContentId;
import com.calreren.sdk.box.ContentIdSerializer;
import com.calreren.sdk.box.SceneId;
import com.calreren.sdk.box.SceneIdSerializer;
import com.calreren.sdk.box.BoxState;
import com.calreren.sdk.box.params.JGOTransition;
import com.calreren.sdk.box.params.NavStackEntry;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

@kotlinx.serialization.Serializable
public final class JGOSceneStackItem implements NavStackEntry {
    
    public static final Companion Companion = new Companion();
    /**
     * Indexed by element position. Slot 2 holds the transition serializer and slot 4 holds the map
     * serializer, whose String keys map to polymorphic BoxState values, so each value is written
     * with its concrete subtype. Null slots belong to elements whose serializer is named directly
     * in childSerializers, deserialize and serialize.
     */
    public static final KSerializer[] serializers = {null, null, JGOTransition.Companion.serializer(), null,
            kotlinx.serialization.builtins.BuiltinSerializersKt.MapSerializer(kotlinx.serialization.builtins.BuiltinSerializersKt.serializer(kotlin.jvm.internal.StringCompanionObject.INSTANCE),
            new kotlinx.serialization.PolymorphicSerializer(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(BoxState.class)))};
    
    public final SceneId templateId;
    public final ContentId contentId;
    public final JGOTransition transition;
    public final com.calreren.sdk.network.models.ExpressionEntry params;
    /**
     * When an item is copied from another JGOSceneStackItem, the source's map instance is reused.
     * Entries put through either item are then visible through both.
     */
    public final Map savedInstanceState;
    
    /**
     * Bit meanings in seen: 1 = templateId, 2 = contentId, 4 = transition, 8 = params, 16 =
     * savedInstanceState. Each bit means the element was present in the input.
     */
    public JGOSceneStackItem(int seen, SceneId templateId, ContentId contentId, JGOTransition transition, com.calreren.sdk.network.models.ExpressionEntry params, Map savedInstanceState) {
        super();
        // templateId is the only required element. For example, seen = 3 keeps templateId and
        // contentId, sets transition and params to null, and creates an empty map. seen = 2 throws
        // a missing-field exception. A set bit does not imply a non-null value, because templateId
        // is decoded with a nullable serializer.
        if (1 != (seen & 1)) {
            kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seen, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        else {
            this.templateId = templateId;
            if ((seen & 2) == 0) {
                this.contentId = null;
            } else {
                this.contentId = contentId;
            }
            
            if ((seen & 4) == 0) {
                this.transition = null;
            } else {
                this.transition = transition;
            }
            
            if ((seen & 8) == 0) {
                this.params = null;
            } else {
                this.params = params;
            }
            
            if ((seen & 16) == 0) {
                // An absent map is replaced by a fresh LinkedHashMap, so each decoded item owns
                // its own mutable map.
                this.savedInstanceState = new LinkedHashMap<>();
            } else {
                this.savedInstanceState = savedInstanceState;
            }
        }
    }
    
    @Override
    public final JGOTransition getTransition() {
        return this.transition;
    }
    
    @Override
    public final com.calreren.sdk.network.models.ExpressionEntry getParams() {
        return this.params;
    }
    
    @Override
    public final boolean matches(NavStackEntry sd) {
        return com.calreren.sdk.box.params.NavStackEntries.isSameScene(this, sd);
    }
    
    @Override
    public final SceneId getTemplateId() {
        return this.templateId;
    }
    
    @Override
    public final ContentId getContentId() {
        return this.contentId;
    }
    
    @Override
    public final String getSceneKey() {
        return com.calreren.sdk.box.params.NavStackEntries.sceneKeyOf(this);
    }
    
    @Override
    public final String toString() {
        // params is not included in the printed form.
        return "JGOSceneStackItem(templateId=" + this.templateId + ", contentId=" + this.contentId + ", transition=" + this.transition + ", savedInstanceState=" + this.savedInstanceState + ")";
    }
    
    /**
     * Copies templateId, contentId, transition and params from any NavStackEntry. The saved-state
     * map is carried over only when the source is a JGOSceneStackItem with a non-null map. In
     * every other case the new item starts with an empty map.
     */
    public JGOSceneStackItem(NavStackEntry sceneData) {
        super();
        
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sceneData, "sceneData");
        
        SceneId templateId = sceneData.getTemplateId();
        ContentId contentId = sceneData.getContentId();
        JGOTransition transition = sceneData.getTransition();
        com.calreren.sdk.network.models.ExpressionEntry params = sceneData.getParams();
        JGOSceneStackItem savedState = sceneData instanceof JGOSceneStackItem ? (JGOSceneStackItem) sceneData : null;
        Map instanceState;
        if (savedState != null) {
            instanceState = savedState.savedInstanceState;
            if (instanceState != null) {
            } else {
                instanceState = new LinkedHashMap<Object, Object>();
            }
        } else {
            instanceState = new LinkedHashMap<Object, Object>();
        }
        
        this.templateId = templateId;
        this.contentId = contentId;
        this.transition = transition;
        this.params = params;
        this.savedInstanceState = instanceState;
    }
    
    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 0;
        public static final $serializer INSTANCE = new $serializer();
        private static final PluginGeneratedSerialDescriptor descriptor;
        
        static {
            // Declares five elements. Only templateId is marked non-optional. Each element's index
            // i matches bit 1 << i in the seen mask used by deserialize and the bitmask
            // constructor.
            PluginGeneratedSerialDescriptor generated = new PluginGeneratedSerialDescriptor("com.calreren.sdk.infra.JGOSceneStackItem", INSTANCE, 5);
            generated.addElement("templateId", false);
            generated.addElement("contentId", true);
            generated.addElement("transition", true);
            generated.addElement("params", true);
            generated.addElement("savedInstanceState", true);
            descriptor = generated;
        }
        
        @Override
        public KSerializer[] childSerializers() {
            KSerializer[] elementSerializers = JGOSceneStackItem.serializers;
            // The order must match the descriptor indexes 0 to 4. The first four elements are
            // wrapped as nullable, while the map at index 4 is not.
            return new KSerializer[]{kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(SceneIdSerializer.INSTANCE), kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(ContentIdSerializer.INSTANCE), kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(elementSerializers[2]), kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(com.calreren.sdk.network.models.ExpressionEntrySerializer.INSTANCE), elementSerializers[4]};
        }
        
        @Override
        public JGOSceneStackItem deserialize(Decoder decoder) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(decoder, "decoder");
            
            SerialDescriptor descriptor = getDescriptor();
            kotlinx.serialization.encoding.CompositeDecoder reader = decoder.beginStructure(descriptor);
            KSerializer[] elementSerializers = JGOSceneStackItem.serializers;
            reader.decodeSequentially();
            SceneId templateId = null;
            ContentId contentId = null;
            JGOTransition transition = null;
            com.calreren.sdk.network.models.ExpressionEntry params = null;
            Map savedInstanceState = null;
            boolean reading = true;
            int seen = 0;
            // Reads element indexes until the decoder returns -1. Each index sets its bit in seen,
            // and an index outside 0 to 4 throws UnknownFieldException. If an element repeats, it
            // is decoded again with the previous value passed as the old value.
            while (reading) {
                int index = reader.decodeElementIndex(descriptor);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        templateId = (SceneId) reader.decodeNullableSerializableElement(descriptor, 0, SceneIdSerializer.INSTANCE, templateId);
                        seen |= 1;
                        break;
                    case 1:
                        contentId = (ContentId) reader.decodeNullableSerializableElement(descriptor, 1, ContentIdSerializer.INSTANCE, contentId);
                        seen |= 2;
                        break;
                    case 2:
                        transition = (JGOTransition) reader.decodeNullableSerializableElement(descriptor, 2, elementSerializers[2], transition);
                        seen |= 4;
                        break;
                    case 3:
                        params = (com.calreren.sdk.network.models.ExpressionEntry) reader.decodeNullableSerializableElement(descriptor, 3, com.calreren.sdk.network.models.ExpressionEntrySerializer.INSTANCE, params);
                        seen |= 8;
                        break;
                    case 4:
                        // The map element uses a non-nullable serializer, unlike the other four
                        // elements.
                        savedInstanceState = (Map) reader.decodeSerializableElement(descriptor, 4, elementSerializers[4], savedInstanceState);
                        seen |= 16;
                        break;
                    default:
                        throw new UnknownFieldException(index);
                }
            }
            
            reader.endStructure(descriptor);
            // For input holding only templateId, seen is 1, so the result has null contentId,
            // transition and params and an empty saved-state map.
            return new JGOSceneStackItem(seen, templateId, contentId, transition, params, savedInstanceState);
        }
        
        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }
        
        public void serialize(Encoder encoder, JGOSceneStackItem value) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(encoder, "encoder");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "value");
            
            SerialDescriptor descriptor = getDescriptor();
            kotlinx.serialization.encoding.CompositeEncoder writer = encoder.beginStructure(descriptor);
            Companion companion = JGOSceneStackItem.Companion;
            // templateId is always written, even when it is null, because it is the one required
            // element.
            writer.encodeNullableSerializableElement(descriptor, 0, SceneIdSerializer.INSTANCE, value.templateId);
            ContentId contentId = value.contentId;
            // Each optional element is written only when it differs from its default or when the
            // format asks for defaults. A null contentId is therefore omitted and decodes back to
            // null through the bitmask constructor.
            if (writer.shouldEncodeElementDefault(descriptor, 1) || contentId != null) {
                writer.encodeNullableSerializableElement(descriptor, 1, ContentIdSerializer.INSTANCE, contentId);
            }
            
            boolean writeTransition = writer.shouldEncodeElementDefault(descriptor, 2);
            JGOTransition transition = value.transition;
            writeTransition = writeTransition || transition != null;
            KSerializer[] elementSerializers = JGOSceneStackItem.serializers;
            if (writeTransition) {
                writer.encodeNullableSerializableElement(descriptor, 2, elementSerializers[2], transition);
            }
            
            com.calreren.sdk.network.models.ExpressionEntry params = value.params;
            if (writer.shouldEncodeElementDefault(descriptor, 3) || params != null) {
                writer.encodeNullableSerializableElement(descriptor, 3, com.calreren.sdk.network.models.ExpressionEntrySerializer.INSTANCE, params);
            }
            
            Map savedInstanceState = value.savedInstanceState;
            // The map is compared by equality with a new empty map, so an empty map is skipped and
            // decodes back as a new empty map. A non-empty map is always written.
            if (writer.shouldEncodeElementDefault(descriptor, 4) || !kotlin.jvm.internal.Intrinsics.areEqual(savedInstanceState, new LinkedHashMap<>())) {
                writer.encodeSerializableElement(descriptor, 4, elementSerializers[4], savedInstanceState);
            }
            writer.endStructure(descriptor);
        }
        
        @Override
        public KSerializer[] typeParametersSerializers() {
            return new KSerializer[0];
        }
        
        @Override
        public void serialize(Encoder encoder, Object o) {
            // Untyped bridge for KSerializer callers. It casts the value, so a value of another
            // type throws ClassCastException.
            serialize(encoder, (JGOSceneStackItem) o);
        }
        
        private $serializer() { }
    }
    
    /** The serializer the generated code uses, for Kotlin callers. */
    public static KSerializer serializer() {
        return $serializer.INSTANCE;
    }

    /**
     * Returns the same shared $serializer instance as the static serializer() method.
     */
    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
