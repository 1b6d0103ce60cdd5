package com.calreren.sdk.util;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

public final class DataUriCompanion {
    /**
     * Parses "data:[mime][;param...][;base64],payload". Text without the "data:" prefix or the
     * comma, or with a malformed base64 payload, gives null. A missing mime type is "text/plain".
     */
    public static DataUri parse(String uri) {
        if (!uri.regionMatches(true, 0, "data:", 0, 5)) {
            return null;
        }
        int comma = uri.indexOf(',');
        if (comma < 0) {
            return null;
        }
        String[] header = uri.substring(5, comma).split(";");
        String mime = header[0].isEmpty() ? "text/plain" : header[0];
        String last = header[header.length - 1];
        // Only the last header part can name the encoding, as in "image/png;base64"
        String encoding = header.length > 1 && DataUri.base64Encodings.contains(last) ? last : null;
        String payload = uri.substring(comma + 1);
        try {
            byte[] data = encoding != null
                    ? Base64.getDecoder().decode(payload)
                    : URLDecoder.decode(payload.replace("+", "%2B"), "UTF-8").getBytes(StandardCharsets.UTF_8);
            return new DataUri(mime, encoding, data);
        } catch (IllegalArgumentException | java.io.UnsupportedEncodingException e) {
            return null;
        }
    }
}
