/*
 * Resolves members on string values: length gives the character count, and each known method name
 * gives a JsStringFunction bound to the string, with a kind number selecting the operation. A
 * non-string target, or any global name other than String, ends with the NOT_FOUND lookup error.
 * An unknown method name on a string returns null instead of throwing.
 */
package com.calreren.sdk.jslite;

import com.calreren.sdk.parsers.ParseContext;
import kotlin.jvm.internal.Intrinsics;

public final class StringMemberResolver implements JsMemberResolver {
    public static final StringMemberResolver INSTANCE = new StringMemberResolver();

    @Override
    public final Object getMember(Object target, String token, ParseContext context) {
        // Only strings are handled here; any other target ends the lookup with NOT_FOUND.
        if (!(target instanceof String)) {
            JsMemberResolver.throwMemberNotFound(token, context);
            throw null;
        }
        String value = (String) target;
        Object member;
        if (Intrinsics.areEqual(token, "length")) {
            // String.length counts UTF-16 chars, so a character outside the Basic Multilingual
            // Plane counts as 2.
            member = value.length();
        } else {
            // Only length is a property, so every other token goes through the method switch
            // below.
            member = null;
        }
        if (member == null) {
            JsStringFunction function = null;
            switch (token) {
                case "startsWith":
                    function = new JsStringFunction(value, 7);
                    break;
                case "replaceAll":
                    function = new JsStringFunction(value, 15);
                    break;
                case "toLowerCase":
                    function = new JsStringFunction(value, 2);
                    break;
                case "trimEnd":
                    function = new JsStringFunction(value, 6);
                    break;
                case "padEnd":
                    function = new JsStringFunction(value, 13);
                    break;
                case "trimStart":
                    function = new JsStringFunction(value, 5);
                    break;
                case "lastIndexOf":
                    function = new JsStringFunction(value, 10);
                    break;
                case "toUpperCase":
                    function = new JsStringFunction(value, 3);
                    break;
                case "trim":
                    function = new JsStringFunction(value, 4);
                    break;
                case "includes":
                    function = new JsStringFunction(value, 11);
                    break;
                case "slice":
                // slice and substring share kind 0, so both run the same operation.
                case "substring":
                    function = new JsStringFunction(value, 0);
                    break;
                case "split":
                    function = new JsStringFunction(value, 1);
                    break;
                case "padStart":
                    function = new JsStringFunction(value, 12);
                    break;
                case "replace":
                    function = new JsStringFunction(value, 14);
                    break;
                case "endsWith":
                    function = new JsStringFunction(value, 8);
                    break;
                case "indexOf":
                    function = new JsStringFunction(value, 9);
                    break;
                default:
                    break;
            }
            // An unknown name leaves function null, so "abc".foo returns null rather than raising
            // NOT_FOUND.
            member = function;
        }
        return member;
    }

    @Override
    public final Object getStaticMember(ParseContext context, String token) {
        if (!Intrinsics.areEqual(token, "String")) {
            JsMemberResolver.throwStaticMemberNotFound(token, context);
            throw null;
        }
        // The global name String always resolves to the shared TO_STRING builtin from JsBuiltin's
        // companion.
        return JsBuiltin.Companion.getTO_STRING();
    }
}
