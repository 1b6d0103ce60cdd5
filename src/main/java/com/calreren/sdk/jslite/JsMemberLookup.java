/*
 * A stateless resolver shared through INSTANCE. Instance members come only from receivers
 * implementing JsPropertyResolver. The only global name it knows is this, read from the parse
 * context. Other receivers and names go to JsMemberResolver's not-found helpers.
 */
package com.calreren.sdk.jslite;

import kotlin.jvm.internal.Intrinsics;
import com.calreren.sdk.parsers.ParseContext;

public final class JsMemberLookup implements JsMemberResolver {
    public static final JsMemberLookup INSTANCE = new JsMemberLookup();

    @Override
    public final Object getMember(Object obj, String token, ParseContext context) {
        Intrinsics.checkNotNull(token, "token");
        Intrinsics.checkNotNull(context, "context");
        if (!(obj instanceof JsPropertyResolver)) {
            JsMemberResolver.throwMemberNotFound(token, context);
            throw null;
        }
        // The token is passed to the receiver unchanged, and what an unknown key yields is up to
        // that resolver.
        return ((JsPropertyResolver) obj).resolve(token);
    }

    @Override
    public final Object getStaticMember(ParseContext context, String name) {
        Intrinsics.checkNotNull(context, "context");
        if (!Intrinsics.areEqual(name, "this")) {
            JsMemberResolver.throwStaticMemberNotFound(name, context);
            throw null;
        }
        return context.getThisValue();
    }
}
