package com.calreren.sdk.jslite;

import com.calreren.sdk.parsers.ParseContext;

/**
 * Resolves instance and static member lookups on jslite values by name.
 */
public interface JsMemberResolver {
    PathResolver Companion = PathResolver.INSTANCE;

    Object getMember(Object target, String token, ParseContext context);

    Object getStaticMember(ParseContext context, String token) throws JGOJsLookupError;

    /**
     * Ends a member lookup that found nothing with the shared NOT_FOUND error, which the lookup
     * chain catches to try the next resolver.
     */
    static void throwMemberNotFound(String token, ParseContext context) {
        throw JsMemberResolver.<RuntimeException>sneakyThrow(JGOJsLookupError.NOT_FOUND);
    }

    /**
     * The same for a global (static) name.
     */
    static void throwStaticMemberNotFound(String token, ParseContext context) {
        throw JsMemberResolver.<RuntimeException>sneakyThrow(JGOJsLookupError.NOT_FOUND);
    }

    // Throws the checked lookup error without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
