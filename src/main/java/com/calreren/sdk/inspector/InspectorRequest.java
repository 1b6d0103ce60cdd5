/*
 * Holds an inspected request and a list of content types. The constructor rejects a null url,
 * method or headers, then keeps the given MutableSharedFlow in a field typed as the read-only
 * Flow. The shared contentTypes set is built once when the class loads.
 */
package com.calreren.sdk.inspector;

import kotlin.jvm.internal.Intrinsics;
import io.ktor.http.ContentType;
import io.ktor.http.HttpMethod;
import io.ktor.http.Url;

import java.util.Map;
import java.util.Set;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableSharedFlow;

public final class InspectorRequest {
    public static final InspectorRequestCompanion Companion;
    public static final Set contentTypes;
    
    static {
        Companion = new InspectorRequestCompanion();
        // The four accepted kinds are JSON, any text type, XML and form-url-encoded; the order in
        // the array does not affect set membership.
        ContentType[] types = new ContentType[]{ContentType.Application.INSTANCE.getJson(), ContentType.Text.INSTANCE.getAny(), ContentType.Application.INSTANCE.getXml(), ContentType.Application.INSTANCE.getFormUrlEncoded()};
        // setOf gives a read-only set, so duplicate entries in the array would collapse into one.
        contentTypes = kotlin.collections.SetsKt.setOf(types);
    }

    public final Flow flow;

    public InspectorRequest(
        Url url,
        HttpMethod method,
        Map headers,
        Body body,
        MutableSharedFlow flow
    ) {
        Intrinsics.checkNotNull(url, "url");
        Intrinsics.checkNotNull(method, "method");
        Intrinsics.checkNotNull(headers, "headers");
        this.flow = flow;
    }
}
