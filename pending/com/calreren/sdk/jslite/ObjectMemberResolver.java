package com.calreren.sdk.jslite;

import com.calreren.sdk.parsers.ParseContext;
import helpers.CollectionFactory;
import intrinsics.Preconditions2;

/**
 * The only supported member is "toString", bound to the target. Every other member and every
 * static member throws.
 */
public final class ObjectMemberResolver implements JsMemberResolver {
    public static final ObjectMemberResolver INSTANCE = new ObjectMemberResolver();

    @Override
    public final Object getMember(Object target, String token, ParseContext context) {
        if (!Preconditions2.areEqual(token, "toString")) {
            CollectionFactory.throwUnsupportedMember(token, context);
            throw null;
        }
        return new JGOJsNumberFunction(target, 2);
    }

    @Override
    public final Object getStaticMember(ParseContext context, String token) {
        CollectionFactory.throwUnsupportedStaticMember(token, context);
        throw null;
    }
}
