package com.calreren.sdk.jslite;

import checks.Preconditions2;
import com.calreren.sdk.parsers.ParseContext;
import support.CollectionFactory;

public final class JsMemberLookup implements JsMemberResolver {
    public static final JsMemberLookup INSTANCE = new JsMemberLookup();

    @Override
    public final Object getMember(Object obj, String token, ParseContext context) {
        Preconditions2.checkNotNull(token, "token");
        Preconditions2.checkNotNull(context, "context");
        // Only JsPropertyResolver values have members. Anything else fails through
        // throwUnknownMember, and throw null ends the branch for the compiler.
        if (!(obj instanceof JsPropertyResolver)) {
            CollectionFactory.throwUnknownMember(token, context);
            throw null;
        }
        return ((JsPropertyResolver) obj).resolve(token);
    }

    @Override
    public final Object getStaticMember(ParseContext context, String name) {
        Preconditions2.checkNotNull(context, "context");
        // "this" is the only global name, and its value comes from the parse context.
        if (!Preconditions2.areEqual(name, "this")) {
            CollectionFactory.throwUnknownName(name, context);
            throw null;
        }
        return context.getThisValue();
    }
}
