/*
 * Maps the Math member names max, min, ceil, floor and round to their JsBuiltin functions. Names
 * must match exactly, case included, and any other name throws JGOJsLookupError.NOT_FOUND.
 */
package com.calreren.sdk.jslite;

import kotlin.jvm.internal.Intrinsics;

public final class MathFunctionResolver implements JsPropertyResolver {
    @Override
    public final Object resolve(String token) {
        Intrinsics.checkNotNullParameter(token, "token");
        switch (token) {
            case "max":
                return JsBuiltin.Companion.getMAX();
            case "min":
                return JsBuiltin.Companion.getMIN();
            case "ceil":
                return JsBuiltin.Companion.getCEIL();
            case "floor":
                return JsBuiltin.Companion.getFLOOR();
            case "round":
                return JsBuiltin.Companion.getROUND();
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
