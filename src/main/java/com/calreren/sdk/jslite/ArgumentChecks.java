/*
 * Validates that a script call got at least a given number of arguments and otherwise throws an
 * IllegalArgumentException whose message reports both counts. One shared instance is exposed as
 * Instance.
 */
package com.calreren.sdk.jslite;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ArgumentChecks {
    public static final ArgumentChecks Instance;

    static {
        ArgumentChecks argumentChecks = new ArgumentChecks();
        Instance = argumentChecks;
    }

    /**
     * Only a lower bound is enforced, so extra arguments pass. For min 2 and one argument the
     * message reads "Expected 2 arguments, but got 1", while min 1 drops the plural s.
     */
    public static void checkArgCount(int min, List args) {
        Intrinsics.checkNotNullParameter(args, "args");
        boolean isSufficient = args.size() >= min;
        if (isSufficient) {
            return;
        }
        StringBuilder append = new StringBuilder().append("Expected ").append(min).append(" argument");
        String str = min == 1 ? "" : "s";
        StringBuilder append2 = append.append(str).append(", but got ");
        int size = args.size();
        String str2 = append2.append(size).toString();
        IllegalArgumentException exception = new IllegalArgumentException(str2.toString());
        throw exception;
    }
}
