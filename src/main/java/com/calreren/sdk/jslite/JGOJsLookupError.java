/*
 * Signals a failed identifier or property lookup without capturing a stack trace, so that callers
 * can catch a miss and try another source.
 */
package com.calreren.sdk.jslite;

import com.calreren.sdk.util.NoStackTraceThrowable;

public final class JGOJsLookupError extends NoStackTraceThrowable {
    public static final int $stable = 0;
    public static final JsLookupErrorCompanion Companion = new JsLookupErrorCompanion();
    public static final JGOJsLookupError NOT_FOUND;

    @Override
    public String getMessage() {
        return message;
    }

    private final String message;

    static {
        // The scene and token resolvers throw this shared instance on a miss rather than
        // allocating a new error each time.
        NOT_FOUND = new JGOJsLookupError("Identifier or property not found");
    }

    public JGOJsLookupError(String message) {
        super(message);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "message");
        this.message = message;
    }
}
