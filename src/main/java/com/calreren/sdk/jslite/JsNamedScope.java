/*
 * Gives a property resolver a display name: token lookups are forwarded unchanged to the parent,
 * and toString renders the name the way JavaScript prints a plain object.
 */
package com.calreren.sdk.jslite;

public final class JsNamedScope implements JsPropertyResolver {
    public final String name;
    public final JsPropertyResolver parent;
    public JsNamedScope(String name, JsPropertyResolver parent) {
        this.name = name;
        this.parent = parent;
    }
    @Override
    public final Object resolve(String token) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(token, "token");
        return parent.resolve(token);
    }

    @Override
    public final String toString() {
        // For the name ActionResults this produces "[object ActionResults]".
        return new StringBuilder("[object ").append(this.name).append(']').toString();
    }
}
