/*
 * Holds a data: URI as a required mime type, an optional encoding and the payload bytes;
 * base64Encodings lists the encoding names that count as base64.
 */
package com.calreren.sdk.util;

import java.util.Collection;

/**
 * A data: URI split into its mime type, encoding and raw bytes.
 */
public final class DataUri
{
    public static final DataUriCompanion Companion = new DataUriCompanion();
    public static final Collection base64Encodings = (Collection) kotlin.collections.SetsKt.setOf("base64");
    public final String mime;
    public final String encoding;
    public final byte[] data;

    public DataUri(String mime, String encoding, byte[] data)
    {
        // Only mime is null-checked, so encoding and data may be null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mime, "mime");
        this.mime = mime;
        this.encoding = encoding;
        this.data = data;
    }
}
