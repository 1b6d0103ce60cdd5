package com.calreren.sdk.jslite;

import java.util.List;

import com.calreren.sdk.parsers.ParseContext;

/**
 * A script-callable function, given the parse context and the argument list. Companion exposes the
 * shared ArgumentChecks.
 */
public interface JsCallable {
    public static final ArgumentChecks Companion = ArgumentChecks.Instance;

    Object call(ParseContext argumentsObject, List<? extends Object> list);

    /**
     * The argument-count check of Companion, so callers can write JsCallable.checkArgCount.
     */
    static void checkArgCount(int min, List args) {
        ArgumentChecks.checkArgCount(min, args);
    }
}
