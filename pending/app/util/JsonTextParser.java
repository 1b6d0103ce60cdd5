package app.util;

import kotlin.text.n_2;

public final class JsonTextParser {
    // Returns null for null, blank or malformed input.
    public static kotlinx.serialization.json.b_2 parse(String json) {
        boolean isblank;
        // Null and blank input return null before any decoding is tried.
        if (json != null && !n_2.W1(json)) {
            isblank = false;
        } else {
            isblank = true;
        }
        if (isblank) {
            return null;
        }
        try {
            return (kotlinx.serialization.json.b_2) com.calreren.sdk.parsers.JsonParser.json.a(kotlinx.serialization.json.b_2.Companion.serializer(), json);
        } catch (IllegalArgumentException unused) {
            return null;
        }
    }
}
