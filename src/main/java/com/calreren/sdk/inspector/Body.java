/*
 * Holds a content type, which may be null, together with a text payload. Equality, hashing and
 * toString all work on both fields, so two bodies with the same contents count as equal.
 */
package com.calreren.sdk.inspector;

import kotlin.jvm.internal.Intrinsics;
import io.ktor.http.ContentType;

public final class Body {
    public final ContentType contentType;
    public final String text;

    public Body(ContentType contentType, String text) {
        this.contentType = contentType;
        this.text = text;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof Body) {
            Body body = (Body) other;
            // areEqual is null-safe, so two bodies that both have a null contentType still match
            // when their texts match.
            if (Intrinsics.areEqual(contentType, body.contentType) &&
                Intrinsics.areEqual(text, body.text)) {
                return true;
            }
            return false;
        }
        return false;
    }

    public final int hashCode() {
        ContentType type = contentType;
        // The hash is text's hash plus 31 times the type's hash, where a null type counts as 0;
        // for example, a null type with text "a" gives 97.
        return text.hashCode() + ((type == null ? 0 : type.hashCode()) * 31);
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("Body(contentType=");
        builder.append(contentType);
        builder.append(", text=");
        return builder.append(text).append(')').toString();
    }
}
