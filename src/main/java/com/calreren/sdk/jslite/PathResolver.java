/*
 * Resolves a dotted path such as "a.b" against a starting object. It splits the path on dots and
 * passes each segment in turn to a JsMemberResolver, and each lookup starts from the result of the
 * one before.
 */
package com.calreren.sdk.jslite;

import com.calreren.sdk.parsers.ParseContext;
import java.util.Collection;

public final class PathResolver {
    public static final PathResolver INSTANCE = new PathResolver();

    public static Object evaluatePath(JsMemberResolver resolver, Object target, String rawPath, ParseContext context) {
        String[] segments;
        if (rawPath != null && rawPath.length() != 0) {
            if (kotlin.text.StringsKt.contains(rawPath, ".", false)) {
                // Kotlin's split with limit 0 keeps empty pieces, so "a..b" gives "a", "" and "b",
                // and the empty segment is still passed to the resolver.
                segments = (String[]) ((Collection) kotlin.text.StringsKt.split(rawPath, new String[]{"."}, false, 0))
                        .toArray(new String[0]);
            } else {
                segments = new String[]{rawPath};
            }
            if (segments.length == 0 || segments.length == 1 && segments[0].length() == 0) {
                segments = null;
            }
        } else {
            segments = null;
        }

        // A null or empty path leaves zero segments, so the loop is skipped and the target is
        // returned unchanged.
        if (segments == null) {
            segments = new String[0];
        }

        // Each dotted segment is looked up on the result of the previous one.
        for (String segment : segments) {
            target = resolver.getMember(target, segment, context);
        }

        return target;
    }
}
