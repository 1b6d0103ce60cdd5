/*
 * Resolves script identifiers for one parse context through three modes chosen by kind, each
 * backed by state on the owning PropertyResolver. Kind 0 is the top level: it maps the keywords
 * vars and results to named child scopes built from kinds 1 and 2, returns the clock's root scene,
 * and otherwise reads variables of the scene template box. Kind 1 resolves environment variables,
 * and any other kind returns stored action results. Unmatched variable names in kinds 0 and 1
 * throw JGOJsLookupError.NOT_FOUND, while blank tokens, absent bounds variables and unknown action
 * types give null.
 */
package com.calreren.sdk.jslite;

import com.calreren.sdk.actiondata.JGOActionType;
import com.calreren.sdk.actiondata.JGOActionTypeParser;
import com.calreren.sdk.box.Box;
import com.calreren.sdk.box.BoxNode;
import com.calreren.sdk.box.MonitorValueBox;
import com.calreren.sdk.box.Scene;
import com.calreren.sdk.box.VariableKey;
import com.calreren.sdk.box.VariableKeyFactory;
import com.calreren.sdk.box.params.JGONodeAttributeKey;
import com.calreren.sdk.box.params.NodeAttributeKeyParser;
import com.calreren.sdk.infra.Logger2;
import com.calreren.sdk.monitor.JGOVariableScope;
import com.calreren.sdk.monitor.Variable;
import com.calreren.sdk.parsers.ParseContext;

import java.util.concurrent.locks.ReentrantLock;

public final class JsTokenResolver implements JsPropertyResolver {
    public final ParseContext context;
    public final PropertyResolver owner;
    /**
     * Selects the mode: 0 for top-level identifiers, 1 for environment variables, and any other
     * value for action results.
     */
    public final int kind;
    public JsTokenResolver(PropertyResolver owner, ParseContext context, int kind) {
        this.owner = owner;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final Object resolve(String token) {
        switch (this.kind) {
            case 0: {
                PropertyResolver resolver1 = owner;
                ParseContext parseContext = context;

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parseContext, "$context");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(token, "token");
                // A blank token resolves to null rather than to a lookup error.
                if (!kotlin.text.StringsKt.isBlank(token)) {
                    // Keyword matches ignore case, so "VARS", "Results" and "ROOTSCENE" are
                    // recognized too; a token equal to vars skips this block and reaches the
                    // EnvironmentVars scope below.
                    if (!kotlin.text.StringsKt.equals(token, "vars", true)) {
                        if (kotlin.text.StringsKt.equals(token, "results", true)) {
                            // Builds a new scope on each access that shares this resolver's owner
                            // and context, so a member lookup on it reaches the action-result
                            // mode.
                            return new JsNamedScope("ActionResults", (JsPropertyResolver)(new JsTokenResolver(resolver1, parseContext, 2)));
                        }

                        if (kotlin.text.StringsKt.equals(token, "rootScene", true)) {
                            return resolver1.clock.rootScene;
                        }

                        // Any other token is first parsed as a node attribute key, so that bounds
                        // and constraint names map to the template's position and size variables;
                        // tokens matching none of the listed keys fall to the default lookup.
                        JGONodeAttributeKey key = NodeAttributeKeyParser.parseKeyOrNone(token);
                        // Several attribute keys share one template variable: the intrinsic and
                        // bounds keys read left, top, width and height, and the inner constraint
                        // keys read width and height. These return null instead of throwing when
                        // the variable is absent.
                        switch (key) {
                            case BOX_BOUNDS_INTRINSIC_LEFT:
                            case BOX_BOUNDS_LEFT:
                                Variable left = resolver1.sceneTemplateBox.findVariable("left");
                                if (left != null) {
                                    return left.evaluate(parseContext);
                                }
                                return null;
                            case BOX_BOUNDS_INTRINSIC_TOP:
                            case BOX_BOUNDS_TOP:
                                Variable top = resolver1.sceneTemplateBox.findVariable("top");
                                if (top != null) {
                                    return top.evaluate(parseContext);
                                }
                                return null;
                            case BOX_BOUNDS_INTRINSIC_WIDTH:
                            case BOX_BOUNDS_WIDTH:
                            case BOX_CONSTRAINTS_INNER_WIDTH:
                                Variable width = resolver1.sceneTemplateBox.findVariable("width");
                                if (width != null) {
                                    return width.evaluate(parseContext);
                                }
                                return null;
                            case BOX_BOUNDS_INTRINSIC_HEIGHT:
                            case BOX_BOUNDS_HEIGHT:
                            case BOX_CONSTRAINTS_INNER_HEIGHT:
                                Variable height = resolver1.sceneTemplateBox.findVariable("height");
                                if (height != null) {
                                    return height.evaluate(parseContext);
                                }
                                return null;
                            default:
                                // For example, a token that names a template variable returns that
                                // variable evaluated in this context, while a name the template
                                // lacks throws NOT_FOUND.
                                Variable variable = resolver1.sceneTemplateBox.findVariable(token);
                                if (variable == null) {
                                    throw sneakyThrow(JGOJsLookupError.NOT_FOUND);
                                } else {
                                    return variable.evaluate(parseContext);
                                }
                        }
                    }

                    // Reached only when the token equals vars ignoring case; the scope resolves
                    // its members through kind 1.
                    return new JsNamedScope("EnvironmentVars", (JsPropertyResolver)(new JsTokenResolver(resolver1, parseContext, 1)));
                }
                return null;
            }
            case 1: {
                PropertyResolver resolver = owner;
                ParseContext parseContext = context;

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parseContext, "$context");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(token, "token");
                if (!kotlin.text.StringsKt.isBlank(token)) {
                    // currentTime matches case-sensitively, unlike the keywords above, and only
                    // counts when a current node exists; without one, it falls through to the
                    // ordinary variable lookup.
                    if (kotlin.jvm.internal.Intrinsics.areEqual(token, "currentTime") && parseContext.currentNode() != null) {
                        return resolver.jobScheduler.now(parseContext);
                    }

                    // The scene comes from the current node when that node is a Box or a
                    // MonitorValueBox; any other node, or none, skips straight to the template
                    // lookup.
                    BoxNode node = parseContext.currentNode();
                    Scene scene = null;
                    if (node instanceof Box) {
                        scene = ((Box)node).getScene();
                    } else if (node instanceof MonitorValueBox) {
                        scene = ((MonitorValueBox)node).scene;
                    }

                    Object envVariable;
                    if (scene != null) {
                        MonitorValueBox variable = scene.getVariable(token);
                        if (variable != null) {
                            // A scene variable is returned only if its scope is ENV; a variable
                            // with the same name in another scope is passed over in favor of the
                            // template's environment value.
                            envVariable = variable.variable.scope == JGOVariableScope.ENV ? variable : null;
                            if (envVariable != null) {
                                return envVariable;
                            }
                        }
                    }

                    // The template box is the last source, read by an environment key built from
                    // the token; a null value counts as a miss.
                    VariableKey key = VariableKeyFactory.envKey(token);
                    Object value = resolver.sceneTemplateBox.valueOf(key);
                    if (value == null) {
                        throw sneakyThrow(JGOJsLookupError.NOT_FOUND);
                    }

                    return value;
                }
                return null;
            }
            default: {
                PropertyResolver resolver2 = owner;
                ParseContext parseContext = context;

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parseContext, "$context");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(token, "token");
                // The token is parsed as an action type name; a token that names none leaves the
                // switch and returns null below.
                JGOActionType type = JGOActionTypeParser.parse(token);
                if (type != null) {
                    Logger2 store = resolver2.logger;
                    ReentrantLock lock = store.lock;
                    // The map read happens while holding the logger's lock, and the finally block
                    // releases the lock even if get throws.
                    lock.lock();
                    try {
                        return store.results.get(type);
                    } finally {
                        lock.unlock();
                    }
                }
            }
        }

        // Reached only by the action-result mode when the token parses to no action type.
        return null;
    }

    // Lookup misses are signalled with the checked JGOJsLookupError, which resolve() does not declare
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type parameter is unchecked, so the checked error leaves resolve without
        // a throws clause and the return type is never produced.
        throw (T) thrown;
    }
}
