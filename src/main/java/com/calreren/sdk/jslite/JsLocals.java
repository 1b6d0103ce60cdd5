package com.calreren.sdk.jslite;

import java.util.Map;

/**
 * The local names an evaluation sees: function parameters bound over the enclosing locals.
 * Identifiers are looked up here before the global lookup chain.
 */
public final class JsLocals {
    public final Map variables;

    public JsLocals(Map variables) {
        this.variables = variables;
    }
}
