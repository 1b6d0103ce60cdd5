/*
 * Parses JSON text into a kotlinx JsonElement through the shared JsonParser.json instance, turning
 * bad input into null instead of an exception.
 */
package app.util;


public final class JsonTextParser {
    // Returns null for null, blank or malformed input.
    public static kotlinx.serialization.json.JsonElement parse(String json) {
        boolean isblank;
        if (json != null && !kotlin.text.StringsKt.isBlank(json)) {
            isblank = false;
        } else {
            isblank = true;
        }
        if (isblank) {
            return null;
        }
        try {
            return (kotlinx.serialization.json.JsonElement) com.calreren.sdk.parsers.JsonParser.json.decodeFromString(kotlinx.serialization.json.JsonElement.Companion.serializer(), json);
        } catch (IllegalArgumentException unused) {
            return null;
        }
    }
}
