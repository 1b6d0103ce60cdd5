package com.calreren.sdk.jslite;

import intrinsics.Preconditions2;

/**
 * Exposes URL query parameters to scripts as has, get, getAll, entries and keys.
 */
public final class SearchParamsObject implements JsPropertyResolver {
    public final io.ktor.http.y_2 parameters;

    public SearchParamsObject(io.ktor.http.y_2 parameters) {
        Preconditions2.checkNotNullParameter(parameters, "parameters");
        this.parameters = parameters;
    }

    @Override
    public Object resolve(String token) {
        Preconditions2.checkNotNullParameter(token, "token");
        // Each lookup builds a new function bound to this object. Unknown names yield null rather
        // than an error.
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
                return null;
        }
    }

    @Override
    public String toString() {
        return io.ktor.http.r_2.d(this.parameters);
    }
}
