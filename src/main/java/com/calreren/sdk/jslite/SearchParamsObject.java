/*
 * Script view of parsed query parameters. resolve maps the names has, get, getAll, entries and
 * keys to SearchParamsFunction callables over this object, and toString encodes the parameters
 * back to form-encoded text.
 */
package com.calreren.sdk.jslite;

import kotlin.jvm.internal.Intrinsics;

public final class SearchParamsObject implements JsPropertyResolver {
    public final io.ktor.http.Parameters parameters;

    public SearchParamsObject(io.ktor.http.Parameters parameters) {
        Intrinsics.checkNotNullParameter(parameters, "parameters");
        this.parameters = parameters;
    }

    @Override
    public Object resolve(String token) {
        Intrinsics.checkNotNullParameter(token, "token");
        switch (token) {
            case "has":
                return new SearchParamsFunction(this, 0);
            case "get":
                return new SearchParamsFunction(this, 1);
            case "getAll":
                return new SearchParamsFunction(this, 2);
            case "entries":
                return new SearchParamsFunction(this, 3);
            case "keys":
                return new SearchParamsFunction(this, 4);
            default:
                // Unknown names give null rather than an error.
                return null;
        }
    }

    @Override
    public String toString() {
        // For example, parameters a=1 and b=2 encode as "a=1&b=2".
        return io.ktor.http.HttpUrlEncodedKt.formUrlEncode(this.parameters);
    }
}
