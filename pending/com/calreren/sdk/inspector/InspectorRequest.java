package com.calreren.sdk.inspector;

import checks.Preconditions;
import collections.CollectionFactory;
import io.ktor.http.ContentType;
import io.ktor.http.HttpMethod;
import io.ktor.http.f0_2;

import java.util.Map;
import java.util.Set;

import kotlinx.coroutines.flow.g_2;
import kotlinx.coroutines.flow.w0_2;

public final class InspectorRequest {
    public static final InspectorRequestCompanion Companion;
    /**
     * Built once, when the class loads, from four ContentType constants.
     */
    public static final Set contentTypes;
    
    static {
        Companion = new InspectorRequestCompanion();
        ContentType[] types = new ContentType[]{io.ktor.http.b_2.d, io.ktor.http.e_2.a, io.ktor.http.b_2.c, io.ktor.http.b_2.a};
        contentTypes = CollectionFactory.setOf(types);
    }

    public final g_2 flow;

    public InspectorRequest(
        f0_2 url,
        HttpMethod method,
        Map headers,
        Body body,
        w0_2 flow
    ) {
        // A null url, method or headers is rejected before flow is stored. flow itself is not
        // checked.
        Preconditions.checkNotNull(url, "url");
        Preconditions.checkNotNull(method, "method");
        Preconditions.checkNotNull(headers, "headers");
        this.flow = flow;
    }
}
