/*
 * Runs the given function once, in the constructor, handing it a KeyedApplier over a new map.
 * attributes then holds whatever appliers the function registered, grouped by key.
 */
package com.calreren.sdk.ui;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;

public final class NodeBuilder {
    
    public final Function1 builder;

    public final LinkedHashMap attributes;

    public NodeBuilder(Function1 fn) {
        Intrinsics.checkNotNullParameter(fn, "fn");
        this.builder = fn;
        LinkedHashMap map = new LinkedHashMap<>();
        // The function must run before attributes is assigned, because registration fills this
        // same map.
        fn.invoke(new KeyedApplier(map));
        this.attributes = map;
    }
}
