/*
 * Holds a response body of any type with its Ktor headers, exposes the headers through
 * HttpMessage, and compares instances by value.
 */
package com.calreren.sdk.network;

import kotlin.jvm.internal.Intrinsics;

public final class HttpResponseData implements io.ktor.http.HttpMessage {
    public final Object body;
    public final io.ktor.http.Headers headers;

    public HttpResponseData(Object body, io.ktor.http.Headers headers) {
        // Headers must be non-null, but body may be null, and hashCode and equals both handle
        // that.
        Intrinsics.checkNotNull(headers, "headers");
        this.body = body;
        this.headers = headers;
    }

    @Override
    public final io.ktor.http.Headers getHeaders() {
        return this.headers;
    }

    public int hashCode() {
        Object body = this.body;
        // A null body contributes 0, so two responses with null bodies and equal headers hash
        // alike, consistent with equals.
        return ((body == null ? 0 : body.hashCode()) * 31) + this.headers.hashCode();
    }

    public String toString() {
        return "Response(body=" + this.body + ", headers=" + this.headers + ')';
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HttpResponseData)) {
            return false;
        }
        HttpResponseData httpResponseData = (HttpResponseData) other;
        // Intrinsics.areEqual treats two nulls as equal, so responses with null bodies can still
        // compare equal.
        return Intrinsics.areEqual(this.body, httpResponseData.body) && Intrinsics.areEqual(this.headers, httpResponseData.headers);
    }
}
