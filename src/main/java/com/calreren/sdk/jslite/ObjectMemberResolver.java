/*
 * Resolves only toString, on any target, into a JGOJsNumberFunction of kind 2 bound to that
 * target. Every other member name, and every global name, ends with the shared NOT_FOUND lookup
 * error.
 */
package com.calreren.sdk.jslite;

import com.calreren.sdk.parsers.ParseContext;
import kotlin.jvm.internal.Intrinsics;

public final class ObjectMemberResolver implements JsMemberResolver {
    public static final ObjectMemberResolver INSTANCE = new ObjectMemberResolver();

    @Override
    public final Object getMember(Object target, String token, ParseContext context) {
        if (!Intrinsics.areEqual(token, "toString")) {
            JsMemberResolver.throwMemberNotFound(token, context);
            // throwMemberNotFound never returns normally; the throw null only closes the branch
            // for Java's definite-return rule.
            throw null;
        }
        return new JGOJsNumberFunction(target, 2);
    }

    @Override
    public final Object getStaticMember(ParseContext context, String token) {
        JsMemberResolver.throwStaticMemberNotFound(token, context);
        throw null;
    }
}
