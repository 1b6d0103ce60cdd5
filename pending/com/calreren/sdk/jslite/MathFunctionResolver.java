package com.calreren.sdk.jslite;

import checks.Preconditions2;

/**
 * Resolves Math member names; only max, min, ceil, floor and round are known, and any other name
 * throws the shared NOT_FOUND lookup error.
 */
public final class MathFunctionResolver implements JsPropertyResolver {
    @Override
    public final Object resolve(String token) {
        Preconditions2.checkNotNullParameter(token, "token");
        switch (token) {
            case "max":
                return JsBuiltin.MAX;
            case "min":
                return JsBuiltin.MIN;
            case "ceil":
                return JsBuiltin.CEIL;
            case "floor":
                return JsBuiltin.FLOOR;
            case "round":
                return JsBuiltin.ROUND;
            default:
                break;
        }

        // the shared lookup error is checked; throw it undeclared
        throw sneakyThrow(JGOJsLookupError.NOT_FOUND);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
