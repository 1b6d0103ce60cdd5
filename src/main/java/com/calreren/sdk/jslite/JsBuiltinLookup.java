/*
 * Resolves script member and global-name lookups for a small set of built-in values. getMember
 * checks the receiver's runtime type: plain numbers expose toString, toFixed and toLocaleString,
 * while typed numbers and distances expose only toLocaleString, each as a new object wrapping the
 * receiver and a kind code. getStaticMember maps global names to shared conversion built-ins or to
 * JsConstructorFunction instances that keep this lookup as their owner. Any other name ends in the
 * shared NOT_FOUND error, which getMember rethrows unchecked.
 */
package com.calreren.sdk.jslite;

import kotlin.jvm.internal.Intrinsics;
import com.calreren.sdk.infra.ContextProvider;
import com.calreren.sdk.infra.JGOInfraContext;
import com.calreren.sdk.infra.JGOInfraProvider;
import com.calreren.sdk.infra.TextFormatter;
import com.calreren.sdk.parsers.ParseContext;
import com.calreren.sdk.util.Distance;
import com.calreren.sdk.util.JGOTypedNumber;

import java.util.List;

public final class JsBuiltinLookup implements JsMemberResolver {
    public final JGOInfraProvider localeProvider;
    public final TextFormatter registry;

    public JsBuiltinLookup(JGOInfraContext infraContext, ContextProvider contextProvider) {
        this.registry = infraContext;
        this.localeProvider = contextProvider;
    }

    /**
     * Guards the constructor paths that need two arguments. A list shorter than two fails with an
     * IllegalArgumentException such as "Expected 2 arguments, but got 1". Longer lists pass, and
     * their extra entries are left for the caller to ignore. The lookup parameter is only
     * dereferenced, so a null one fails with NullPointerException.
     */
    public static final void checkArgumentCount(JsBuiltinLookup jsBuiltinLookup, List list) {
        jsBuiltinLookup.getClass();
        if (list.size() < 2) {
            throw new IllegalArgumentException(("Expected " + 2 + " argument" + 's' + ", but got " + list.size()).toString());
        }
    }

    @Override
    public final Object getMember(Object obj, String token, ParseContext context) {
        try {
            Object jsBoundFunction;
            Intrinsics.checkNotNull(token, "token");
            Intrinsics.checkNotNull(context, "context");
            if (obj instanceof Number) {
                // Each hash check is confirmed with equals, so a string whose hash matches but
                // whose text differs still falls through to NOT_FOUND. On the number wrapper,
                // toString gets kind 0 and toFixed gets kind 1.
                int hashCode = token.hashCode();
                if (hashCode != -2020003546) {
                    if (hashCode != -1776922004) {
                        if (hashCode == -1178026567 && token.equals("toFixed")) {
                            return new JGOJsNumberFunction((Number) obj, 1);
                        }
                    } else if (token.equals("toString")) {
                        return new JGOJsNumberFunction((Number) obj, 0);
                    }
                } else if (token.equals("toLocaleString")) {
                    // Plain numbers use kind 2 for toLocaleString, while typed numbers use 0 and
                    // distances use 1 below.
                    jsBoundFunction = new JsBoundCallable(this, (Number) obj, 2);
                    return jsBoundFunction;
                }
                JGOJsLookupError.Companion.getClass();
                throw JGOJsLookupError.NOT_FOUND;
            }
            if (obj instanceof JGOTypedNumber) {
                if (Intrinsics.areEqual(token, "toLocaleString")) {
                    jsBoundFunction = new JsBoundCallable(this, (JGOTypedNumber) obj, 0);
                    return jsBoundFunction;
                }
                JGOJsLookupError.Companion.getClass();
                throw JGOJsLookupError.NOT_FOUND;
            }
            // Anything other than a number, typed number or distance has no members. Null also
            // ends up here, because instanceof is false for it.
            if (!(obj instanceof Distance)) {
                JGOJsLookupError.Companion.getClass();
                throw JGOJsLookupError.NOT_FOUND;
            }
            if (Intrinsics.areEqual(token, "toLocaleString")) {
                jsBoundFunction = new JsBoundCallable(this, (Distance) obj, 1);
                return jsBoundFunction;
            }
            JGOJsLookupError.Companion.getClass();
            throw JGOJsLookupError.NOT_FOUND;
        } catch (Throwable thrown) {
            // Catches everything, including the null-argument checks above, and rethrows the same
            // throwable unchanged. This lets the checked lookup error escape without a throws
            // clause.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Object getStaticMember(ParseContext context, String name) throws JGOJsLookupError {
        Intrinsics.checkNotNull(context, "context");
        // A null name makes the string switch throw NullPointerException before any case is tried.
        // Conversion names return shared built-ins from JsBuiltin, while constructor names get a
        // fresh JsConstructorFunction each time, with kind 0 for distances.
        switch (name) {
            case "Number":
                return JsBuiltin.Companion.getTO_NUMBER();
            case "parseFloat":
                return JsBuiltin.Companion.getTO_DOUBLE();
            case "Distance":
                return new JsConstructorFunction(this, 0);
            case "currency":
                break;
            case "Currency":
                break;
            case "parseInt":
                return JsBuiltin.Companion.getTO_INT();
            case "Boolean":
                return JsBuiltin.Companion.getTO_BOOLEAN();
            default:
                {
                    JGOJsLookupError.Companion.getClass();
                    throw JGOJsLookupError.NOT_FOUND;
                }
        }
        // Both "currency" and "Currency" resolve to the currency constructor.
        return new JsConstructorFunction(this, 1);
    }

    // Rethrows a checked lookup error without declaring it on getMember.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type parameter is not checked at run time, so the original throwable
        // propagates as it is. The RuntimeException return type lets callers write throw
        // sneakyThrow(...) in flow-sensitive positions.
        throw (T) thrown;
    }
}
