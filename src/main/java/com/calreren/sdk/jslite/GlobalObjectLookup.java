/*
 * Resolves global names in expressions. Only the static name Math resolves, to a named scope
 * backed by MathFunctionResolver, and every instance member lookup is handed to
 * throwMemberNotFound.
 */
package com.calreren.sdk.jslite;

import com.calreren.sdk.parsers.ParseContext;
import kotlin.jvm.internal.Intrinsics;

public final class GlobalObjectLookup implements JsMemberResolver {
    public static final GlobalObjectLookup instance = new GlobalObjectLookup();

    @Override
    public final Object getStaticMember(ParseContext context, String token) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (!Intrinsics.areEqual(token, "Math")) {
            JsMemberResolver.throwStaticMemberNotFound(token, context);
            throw null;
        }
        // Each call builds a new scope; MathFunctionResolver has no fields.
        return new JsNamedScope("Math", new MathFunctionResolver());
    }

    @Override
    public final Object getMember(Object obj, String token, ParseContext context) {
        JsMemberResolver.throwMemberNotFound(token, context);
        throw null;
    }
}
