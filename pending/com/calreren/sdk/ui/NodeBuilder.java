package com.calreren.sdk.ui;

import functions.ScannerFactory;
import intrinsics.Preconditions;

import java.util.LinkedHashMap;

public final class NodeBuilder {
    
    public final ScannerFactory builder;

    public final LinkedHashMap attributes;

    /**
     * fn runs exactly once, here, and fills a new map through a KeyedApplier.
     */
    public NodeBuilder(ScannerFactory fn) {
        Preconditions.checkNotNullParameter(fn, "fn");
        this.builder = fn;
        LinkedHashMap map = new LinkedHashMap<>();
        fn.invoke(new KeyedApplier(map));
        // attributes holds whatever fn registered, keyed by attribute.
        this.attributes = map;
    }
}
