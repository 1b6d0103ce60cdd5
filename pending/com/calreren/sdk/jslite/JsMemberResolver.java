package com.calreren.sdk.jslite;

import com.calreren.sdk.parsers.ParseContext;

/**
 * Resolves instance and static member lookups on jslite values by name.
 */
public interface JsMemberResolver {
    PathResolver Companion = PathResolver.INSTANCE;

    Object getMember(Object target, String token, ParseContext context);

    Object getStaticMember(ParseContext context, String token) throws JGOJsLookupError;
}
