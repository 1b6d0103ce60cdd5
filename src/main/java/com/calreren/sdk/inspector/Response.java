/*
 * Immutable result of an exchange: a status code, a header map, request and response durations,
 * and a Body that may be null. Equality, hashing and toString cover all five fields, so two
 * Responses with equal contents are interchangeable as map keys or in sets.
 */
package com.calreren.sdk.inspector;

import kotlin.jvm.internal.Intrinsics;
import com.calreren.sdk.util.Duration;

import java.util.Map;

public final class Response {
    public final int status;
    public final Map headers;
    public final Duration requestTime;
    public final Duration responseTime;
    public final Body body;

    public Response(
        int status,
        Map headers,
        Duration requestTime,
        Duration responseTime,
        Body body
    ) {
        // headers and both durations must be non-null or construction throws; body is not checked,
        // which is why equals and hashCode treat it as nullable.
        Intrinsics.checkNotNull(headers, "headers");
        Intrinsics.checkNotNull(requestTime, "requestTime");
        Intrinsics.checkNotNull(responseTime, "responseTime");
        this.status = status;
        this.headers = headers;
        this.requestTime = requestTime;
        this.responseTime = responseTime;
        this.body = body;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof Response) {
            Response response = (Response) other;
            // The fields are compared in declaration order, and the first mismatch returns false;
            // areEqual is null-safe, which matters for body.
            if (status == response.status) {
                if (Intrinsics.areEqual(headers, response.headers)) {
                    if (Intrinsics.areEqual(requestTime, response.requestTime)) {
                        if (Intrinsics.areEqual(responseTime, response.responseTime)) {
                            if (Intrinsics.areEqual(body, response.body)) {
                                return true;
                            }
                            return false;
                        }
                        return false;
                    }
                    return false;
                }
                return false;
            }
            return false;
        }
        return false;
    }

    public final int hashCode() {
        Body currentBody = body;
        // This is the usual 31-multiplier chain over status, headers, requestTime, responseTime
        // and then body, with a null body counted as 0. For status 200 and every other hash 0, the
        // result is 200 × 31⁴ = 184,704,200; larger values wrap silently on int overflow.
        return ((responseTime.hashCode() + ((requestTime.hashCode() + ((headers.hashCode() + (status * 31)) * 31)) * 31)) * 31) +
            (currentBody == null ? 0 : currentBody.hashCode());
    }

    public final String toString() {
        // The output looks like Response(status=200, headers={...}, requestTime=...,
        // responseTime=..., body=...), with a null body printed as "null".
        StringBuilder builder = new StringBuilder("Response(status=");
        builder.append(status);
        builder.append(", headers=");
        builder.append(headers);
        builder.append(", requestTime=");
        builder.append(requestTime);
        builder.append(", responseTime=");
        builder.append(responseTime);
        builder.append(", body=");
        builder.append(body);
        builder.append(')');
        return builder.toString();
    }
}
