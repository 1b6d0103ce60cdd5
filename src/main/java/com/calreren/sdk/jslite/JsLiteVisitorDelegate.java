/*
 * Supplies evaluation steps for an expression visitor: flattening spread arguments, decoding
 * quoted string literals, dereferencing variables and monitor boxes, and looking up properties
 * through the injected JsMemberResolver. fail and reportError prefix errors with the node and
 * attribute from the shared ParseContext. They then either log the error and let evaluation go on,
 * or throw it, depending on logErrors.
 */
package com.calreren.sdk.jslite;

import com.calreren.sdk.box.BoxNode;
import com.calreren.sdk.box.MonitorValueBox;
import com.calreren.sdk.box.params.JGONodeAttributeKey;
import com.calreren.sdk.infra.ReportedError;
import com.calreren.sdk.infra.Logger3;
import com.calreren.sdk.infra.TimeSource;
import com.calreren.sdk.monitor.ValueType;
import com.calreren.sdk.monitor.Variable;
import com.calreren.sdk.monitor.VariableContext;
import com.calreren.sdk.parsers.ParseContext;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.EmptyList;

/* Evaluation helpers shared by the JsLite expression visitor */
public final class JsLiteVisitorDelegate {
    public static final VisitorDelegateCompanion Companion = new VisitorDelegateCompanion();
    public final ParseContext context;
    /**
     * When true, fail and reportError log and return instead of throwing, so callers must cope
     * with carrying on after an error.
     */
    public final boolean logErrors;
    public final Logger3 logger;
    public final JsMemberResolver treeObjectLookup;
    public final ExpressionOperators jsOperators;

    public JsLiteVisitorDelegate(ParseContext context, boolean logErrors, Logger3 logger, JsMemberResolver treeObjectLookup, ExpressionOperators jsOperators) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(logger, "logger");
        Intrinsics.checkNotNullParameter(treeObjectLookup, "treeObjectLookup");
        Intrinsics.checkNotNullParameter(jsOperators, "jsOperators");
        this.context = context;
        this.logErrors = logErrors;
        this.logger = logger;
        this.treeObjectLookup = treeObjectLookup;
        this.jsOperators = jsOperators;
    }

    /**
     * A null list gives an empty list. A non-spread argument adds its value, a spread List adds
     * its elements, and any other spread value is turned into a sequence by coil.a_2.T. For
     * [Argument(1,false), Argument([2,3],true)] the result is [1, 2, 3].
     */
    public static List expandSpreads(List arguments) {
        List result;
        if (arguments != null) {
            result = new ArrayList<>();
            for (Argument arg : (Iterable<Argument>) arguments) {
                Object value = arg.value;
                List expanded;
                if (!arg.ellipsis) {
                    expanded = kotlin.collections.CollectionsKt.listOf(value);
                } else if (!(value instanceof List)) {
                    kotlin.sequences.Sequence sequence = coil.a_2.T(value);
                    // A spread value that yields no sequence is rejected rather than passed
                    // through as a single value.
                    if (sequence == null || (expanded = kotlin.sequences.SequencesKt.toList(sequence)) == null) {
                        throw new UnsupportedOperationException("Spread syntax requires an Array or List");
                    }
                } else {
                    expanded = (List) value;
                }
                kotlin.collections.CollectionsKt.addAll(result, (Iterable) expanded);
            }
        } else {
            result = EmptyList.INSTANCE;
        }
        return result;
    }

    /**
     * Strips the first and last characters, so the literal needs at least two, then decodes
     * backslash escapes. Only b, n, r and t are translated; any other escaped character, such as a
     * quote or backslash, is appended as itself.
     */
    public static String unescapeString(String literal) {
        StringBuilder builder = new StringBuilder();
        // drop the surrounding quotes
        String body = literal.substring(1, literal.length() - 1);
        int length = body.length();
        // Set by a backslash and cleared by the next character, so a backslash at the very end of
        // the body is dropped.
        boolean unescape = false;
        for (int i = 0; i < length; i++) {
            char elem = body.charAt(i);
            if (unescape) {
                switch (elem) {
                    case 'b':
                        elem = '\b';
                        break;
                    case 'n':
                        elem = '\n';
                        break;
                    case 'r':
                        elem = '\r';
                        break;
                    case 't':
                        elem = '\t';
                        break;
                    default:
                        break;
                }
                builder.append(elem);
                unescape = false;
            } else if (elem == '\\') {
                unescape = true;
            } else {
                builder.append(elem);
            }
        }
        return builder.toString();
    }

    /**
     * The message gets no prefix without a node, the node alone when the key is NONE, and
     * otherwise the node plus the attribute's JSON name. When logging, the tag is JGOJsLite.
     */
    public final void fail(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        ParseContext parseContext = this.context;
        BoxNode node = parseContext.getNode();
        String fullMessage;
        if (node == null) {
            fullMessage = message;
        } else if (parseContext.getAttributeKey() == JGONodeAttributeKey.NONE) {
            fullMessage = "Error evaluating " + node + ": " + message;
        } else {
            fullMessage = "Error evaluating " + node + "." + parseContext.getAttributeKey().getJsonName() + ": " + message;
        }

        // The logging path returns; the other path throws the already-prefixed message.
        if (this.logErrors) {
            this.logger.e("JGOJsLite", null, new FailMessageProvider(fullMessage));
        } else {
            throw sneakyThrow(new RuntimeException(fullMessage));
        }
    }

    /**
     * Unlike fail, this adds the prefix only when both a node and an attribute key are present,
     * and it keeps the original error as the cause. When logging, the error is reported at CONTENT
     * severity.
     */
    public final void reportError(Throwable error) {
        ParseContext parseContext = this.context;
        BoxNode node = parseContext.getNode();
        if (node != null && parseContext.getAttributeKey() != JGONodeAttributeKey.NONE) {
            error = new RuntimeException("Error evaluating " + node + "." + parseContext.getAttributeKey().getJsonName() + ": " + error.getMessage(), error);
        }

        if (!this.logErrors) {
            throw sneakyThrow(error);
        }
        this.logger.report(ReportedError.Severity.CONTENT, error);
    }

    /**
     * Falls back to the type's default value for the context's time source when evaluation gives
     * null. Any other object comes back as the same instance, which getProperty relies on to stop
     * retrying.
     */
    public final Object resolveReference(Object ref) {
        ParseContext parseContext = this.context;
        if (ref instanceof Variable) {
            Variable variable = (Variable) ref;
            Object value = variable.evaluate(parseContext);
            if (value == null) {
                TimeSource timeSource = variable.context.timeSource;
                ref = variable.valueType.defaultValue(timeSource);
            } else {
                ref = value;
            }
        } else if (ref instanceof MonitorValueBox) {
            // the variable's own value first, then the box's fallback, both coerced to the box's type
            MonitorValueBox box = (MonitorValueBox) ref;
            Variable variable = box.variable;
            Object raw = variable.attribute.evaluate(parseContext);
            VariableContext variableContext = variable.context;
            ValueType valueType = box.valueType;
            Object value;
            if (raw != null) {
                value = valueType.coerce(raw, variableContext);
            } else {
                value = null;
            }
            // Reached when the variable evaluated to null or its coercion returned null.
            if (value == null) {
                value = valueType.coerce(box.fallbackSource.evaluate(parseContext), variableContext);
            }
            if (value == null) {
                TimeSource timeSource = box.variable.context.timeSource;
                ref = box.valueType.defaultValue(timeSource);
            } else {
                ref = value;
            }
        }
        return ref;
    }

    /**
     * On a lookup error the target is dereferenced and the lookup repeated on the result, so a
     * Variable holding a Map answers members of that Map. If dereferencing returns the same
     * object, the miss goes to reportError and null is returned; this happens only when logErrors
     * is set.
     */
    public final Object getProperty(Object target, String member) {
        Intrinsics.checkNotNullParameter(member, "member");

        try {
            // getMember throws the checked lookup error without declaring it
            if (false) {
                throw (JGOJsLookupError) null;
            }
            return this.treeObjectLookup.getMember(target, member, this.context);
        } catch (JGOJsLookupError e) {
            Object resolved = this.resolveReference(target);
            if (resolved == target) {
                this.reportError(new JGOJsLookupError("Property '" + member + "' not found on " + target));
                return null;
            } else {
                return this.getProperty(resolved, member);
            }
        }
    }

    /**
     * T is inferred as RuntimeException at the call site, so checked throwables escape undeclared.
     * It never returns; the return type only lets callers write throw sneakyThrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
