/*
 * Answers member lookups for the script engine. getMember picks a branch by the runtime type of
 * the target (box, size box, scene, global box, variable or monitor value) and maps a member name
 * to a value, a nested named scope or a related object. getMember matches names without regard to
 * case, but getStaticMember matches them exactly and serves only the bare names "global" and
 * "env". Any unknown name or target type ends in the shared JGOJsLookupError.NOT_FOUND, which
 * getMember throws even though it declares no exceptions.
 */
package com.calreren.sdk.jslite;

import com.calreren.sdk.box.Box;
import com.calreren.sdk.box.GlobalBox;
import com.calreren.sdk.box.SceneBox;
import com.calreren.sdk.box.MonitorValueBox;
import com.calreren.sdk.box.PageIndexSource;
import com.calreren.sdk.box.ReplicantSpec;
import com.calreren.sdk.box.Scene;
import com.calreren.sdk.box.SizeBox;
import com.calreren.sdk.box.VariableRepository;
import com.calreren.sdk.box.params.Evaluable;
import com.calreren.sdk.box.params.JGONodeAttributeKey;
import com.calreren.sdk.box.params.NodeAttributeKeyParser;
import com.calreren.sdk.infra.Logger2;
import com.calreren.sdk.infra.SceneRoot;
import com.calreren.sdk.monitor.Variable;
import com.calreren.sdk.monitor.VariableContext;
import com.calreren.sdk.parsers.ParseContext;
import com.calreren.sdk.network.models.ExpressionEntry;

public final class PropertyResolver implements JsMemberResolver {
    public static final JsEmptyNamespace Companion = new JsEmptyNamespace();
    public final VariableRepository sceneTemplateBox;
    /**
     * Returned for the name "global", and also used to answer every lookup whose target is a
     * GlobalBox, whichever GlobalBox instance that target is.
     */
    public final GlobalBox globalBox;
    public final com.calreren.sdk.infra.SceneClock jobScheduler;
    public final SceneRoot clock;
    public final Logger2 logger;

    public PropertyResolver(VariableRepository sceneTemplateBox, GlobalBox globalBox,
            com.calreren.sdk.infra.SceneClock jobScheduler, SceneRoot clock,
            Logger2 logger) {
        this.sceneTemplateBox = sceneTemplateBox;
        this.globalBox = globalBox;
        this.jobScheduler = jobScheduler;
        this.clock = clock;
        this.logger = logger;
    }

    /**
     * Each match ignores case, so "Parent" and "PARENT" pick the same branch as "parent"; within a
     * branch the checks run top to bottom and the first match wins.
     */
    @Override
    public final Object getMember(Object target, String token, ParseContext context) {
        try {
            if (target instanceof Box) {
                Box box = (Box) target;
                // An empty token, such as the empty segment of a path like "a..b", gives null
                // instead of a lookup error.
                if (token.length() == 0) {
                    return null;
                }

                if (kotlin.text.StringsKt.equals(token, "global", true)) {
                    return this.globalBox;
                }

                if (kotlin.text.StringsKt.equals(token, "env", true)) {
                    // A new Environment scope is built on every lookup and captures the current
                    // parse context.
                    return new JsNamedScope("Environment", new JsTokenResolver(this, context, 0));
                }

                if (kotlin.text.StringsKt.equals(token, "this", true)) {
                    return box;
                }

                if (kotlin.text.StringsKt.equals(token, "scene", true)) {
                    return box.getScene();
                }

                if (kotlin.text.StringsKt.equals(token, "prevSibling", true)) {
                    return box.getPrevSibling();
                }

                // Reads the data of the replicant spec held by the box's replicant parent; a box
                // with no replicant parent, or a parent with no spec, gives null.
                if (kotlin.text.StringsKt.equals(token, "replicantData", true)) {
                    Box replicantParent = box.getReplicantParent();
                    if (replicantParent != null) {
                        ReplicantSpec spec = replicantParent.getReplicantSpec();
                        if (spec != null) {
                            return spec.data;
                        }
                    }
                    return null;
                }

                if (kotlin.text.StringsKt.equals(token, "replicantIndex", true)) {
                    Box replicantParent = box.getReplicantParent();
                    if (replicantParent == null) {
                        return null;
                    }
                    // The index is read from the replicant parent, not from the box itself.
                    return replicantParent.getReplicantIndex();
                }

                if (kotlin.text.StringsKt.equals(token, "parent", true)) {
                    return box.parent;
                }

                if (kotlin.text.StringsKt.equals(token, "included", true)) {
                    // A box that is not a SceneBox gives null here instead of NOT_FOUND.
                    SceneBox includedBox = box instanceof SceneBox ? (SceneBox) box : null;
                    if (includedBox == null) {
                        return null;
                    }
                    return includedBox.getIncludedValue();
                }

                // A box with no page box, or a page box with no page indexes, gives null.
                if (kotlin.text.StringsKt.equals(token, "pageIndex", true)) {
                    Box pageBox = box.pageBox;
                    kotlin.sequences.Sequence pageIndexes;
                    if (pageBox == null || (pageIndexes = pageBox.getPageIndexes()) == null) {
                        return null;
                    }
                    // This is the box's position within its page box's sequence: for a sequence
                    // (a, box, c) it gives 1, and Kotlin's indexOf gives -1 when the box is not in
                    // the sequence.
                    return kotlin.sequences.SequencesKt.indexOf(pageIndexes, box);
                }

                if (kotlin.text.StringsKt.equals(token, "childIndex", true)) {
                    return box.getChildIndex(context);
                }

                // Only a PageIndexSource answers "pageIndexes", with its sequence turned into a
                // list; on any other box the name falls through to the attribute and property
                // lookup below.
                if (kotlin.text.StringsKt.equals(token, "pageIndexes", true) && box instanceof PageIndexSource) {
                    return kotlin.sequences.SequencesKt.toList(((PageIndexSource) box).getPageIndexes());
                }

                // Node attributes win over dynamic properties.
                JGONodeAttributeKey key = NodeAttributeKeyParser.parseKeyOrNone(token);
                // getParam is called even for an unrecognised token, but the result is ignored
                // when the key is NONE, so only a recognised attribute with a param set is
                // evaluated here.
                Evaluable param = box.getParam(key);
                if (param != null && key != JGONodeAttributeKey.NONE) {
                    return param.evaluate(context);
                }

                // A property that resolves to null is treated like a missing one: the box reports
                // it under BOX_CHILDREN with the start and end of the current parse context, and
                // the lookup then fails with NOT_FOUND.
                Object resolved = box.resolveProperty(context, token);
                if (resolved == null) {
                    box.reportMissing(JGONodeAttributeKey.BOX_CHILDREN, context.getStart(), context.getEnd());
                    throw JGOJsLookupError.NOT_FOUND;
                }
                return resolved;
            } else if (target instanceof SizeBox) {
                SizeBox sizeBox = (SizeBox) target;
                // Only six keys are served. All three width keys read the same getWidth(null,
                // context) value and all three height keys the same getHeight value, and the float
                // is returned boxed.
                JGONodeAttributeKey key = NodeAttributeKeyParser.parseKeyOrNone(token);
                float measured;
                switch (key) {
                    case BOX_BOUNDS_WIDTH:
                    case BOX_BOUNDS_INTRINSIC_WIDTH:
                    case BOX_CONSTRAINTS_INNER_WIDTH:
                        measured = sizeBox.getWidth(null, context);
                        break;
                    case BOX_BOUNDS_HEIGHT:
                    case BOX_BOUNDS_INTRINSIC_HEIGHT:
                    case BOX_CONSTRAINTS_INNER_HEIGHT:
                        measured = sizeBox.getHeight(null, context);
                        break;
                    default:
                        throw JGOJsLookupError.NOT_FOUND;
                }
                return measured;
            } else if (target instanceof Scene) {
                Scene scene = (Scene) target;
                // "vars" and "boxesById" both wrap a JsSceneTokenResolver over this scene and
                // differ only in its second constructor argument, 0 or 1.
                if (kotlin.text.StringsKt.equals(token, "vars", true)) {
                    return new JsNamedScope("SceneVars", new JsSceneTokenResolver(scene, 0));
                } else if (kotlin.text.StringsKt.equals(token, "boxesById", true)) {
                    return new JsNamedScope("BoxesById", new JsSceneTokenResolver(scene, 1));
                } else if (kotlin.text.StringsKt.equals(token, "env", true)) {
                    return new JsNamedScope("Environment", new JsTokenResolver(this, context, 0));
                } else if (kotlin.text.StringsKt.equals(token, "parentScene", true)) {
                    return scene.parentScene;
                } else if (kotlin.text.StringsKt.equals(token, "rootBox", true)) {
                    return scene.rootBox;
                } else if (kotlin.text.StringsKt.equals(token, "rootScene", true)) {
                    return scene.rootScene;
                } else if (kotlin.text.StringsKt.equals(token, "contentId", true)) {
                    return scene.contentId;
                } else if (kotlin.text.StringsKt.equals(token, "params", true)) {
                    // Included scenes take their params from the including box, others from their extras.
                    SceneBox parentNode = scene.parentSceneBox;
                    Object params = null;
                    if (parentNode == null) {
                        ExpressionEntry extras = scene.extras;
                        if (extras != null) {
                            params = extras.value;
                        }
                    } else {
                        params = parentNode.valueResolver.resolve(context);
                    }
                    if (params != null) {
                        return params;
                    }
                    // When neither the including box nor the extras supply a value, an empty
                    // read-only map is returned, so "params" never gives null.
                    return ReadOnlyMap.EMPTY;
                } else if (kotlin.text.StringsKt.equals(token, "instanceId", true)) {
                    return scene.instanceId;
                } else if (kotlin.text.StringsKt.equals(token, "isRendered", true)) {
                    // Every scene answers false for "isRendered" here.
                    return Boolean.FALSE;
                } else if (kotlin.text.StringsKt.equals(token, "sceneTemplate", true)) {
                    return scene.definition;
                } else if (kotlin.text.StringsKt.equals(token, "templateId", true)) {
                    return scene.templateId;
                } else {
                    throw JGOJsLookupError.NOT_FOUND;
                }
            } else if (target instanceof GlobalBox) {
                // The target itself is not consulted; the name is looked up on this resolver's own
                // globalBox.
                return this.globalBox.getStaticMember(context, token);
            } else if (target instanceof Variable) {
                Variable variable = (Variable) target;
                if (token.length() == 0) {
                    return null;
                } else if (kotlin.text.StringsKt.equals(token, "lastValue", true)) {
                    // "lastValue" calls evaluate with the current context on every lookup, while
                    // "lastUpdated" goes through refreshLastUpdated.
                    return variable.evaluate(context);
                } else if (kotlin.text.StringsKt.equals(token, "lastUpdated", true)) {
                    return variable.refreshLastUpdated(context);
                } else {
                    throw JGOJsLookupError.NOT_FOUND;
                }
            } else if (target instanceof MonitorValueBox) {
                MonitorValueBox monitorValue = (MonitorValueBox) target;
                if (token.length() == 0) {
                    return null;
                } else if (kotlin.text.StringsKt.equals(token, "lastValue", true)) {
                    Variable variable = monitorValue.variable;
                    // A null raw value is returned as null without calling convert; any other
                    // value is converted by the monitor's value type using the variable's context.
                    Object lastValue = variable.attribute.evaluate(context);
                    Object converted = null;
                    if (lastValue != null) {
                        VariableContext variableContext = variable.context;
                        converted = monitorValue.valueType.convert(lastValue, variableContext);
                    }
                    return converted;
                } else if (kotlin.text.StringsKt.equals(token, "defaultValue", true)) {
                    // Unlike lastValue, the default is passed to convert even when it evaluates to
                    // null.
                    Object defaultValue = monitorValue.fallbackSource.evaluate(context);
                    VariableContext variableContext = monitorValue.variable.context;
                    return monitorValue.valueType.convert(defaultValue, variableContext);
                } else if (kotlin.text.StringsKt.equals(token, "lastUpdated", true)) {
                    return monitorValue.variable.refreshLastUpdated(context);
                } else if (kotlin.text.StringsKt.equals(token, "ttl", true)) {
                    return monitorValue.ttlValue();
                } else if (kotlin.text.StringsKt.equals(token, "scene", true)) {
                    return monitorValue.scene;
                } else {
                    throw JGOJsLookupError.NOT_FOUND;
                }
            } else {
                // Any other target has no members, and that includes null, since instanceof is
                // false for null.
                throw JGOJsLookupError.NOT_FOUND;
            }
        } catch (Throwable thrown) {
            // Every Throwable is rethrown unchanged, the checked lookup error included, so callers
            // see exactly what was thrown.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Object getStaticMember(ParseContext context, String token) throws JGOJsLookupError {
        Object member;
        if ("global".equals(token)) {
            member = this.globalBox;
        } else {
            if (!"env".equals(token)) {
                throw JGOJsLookupError.NOT_FOUND;
            }

            member = new JsNamedScope("Environment", new JsTokenResolver(this, context, 0));
        }

        return member;
    }

    // Rethrows checked lookup errors without declaring them on getMember.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure leaves the cast unchecked at runtime, so the original Throwable is
        // thrown as it is. The method never returns; its RuntimeException return type only lets
        // callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
