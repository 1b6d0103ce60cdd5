/*
 * Builds a registry from attribute keys to the appliers that care about them, in a map owned by
 * the caller.
 */
package com.calreren.sdk.ui;

import com.calreren.sdk.box.params.JGONodeAttributeKey;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class KeyedApplier implements AttributeBinder {

    public final Map subscribersByKey;

    public KeyedApplier(LinkedHashMap subscribersByKey) {
        this.subscribersByKey = subscribersByKey;
    }

    /**
     * Registers the applier in the set kept for each given key.
     */
    @Override
    public void bindAttributes(JGONodeAttributeKey[] attributes, Function2 applier) {
        Intrinsics.checkNotNullParameter(applier, "applier");
        for (JGONodeAttributeKey key : attributes) {
            Map subscribersByKey = this.subscribersByKey;
            Object subscribers = subscribersByKey.get(key);
            // The set for a key is created on first use. Because it is a LinkedHashSet, an applier
            // bound twice to one key is kept once, in first-insertion order, and an empty key
            // array registers nothing.
            if (subscribers == null) {
                subscribers = new LinkedHashSet<>();
                subscribersByKey.put(key, subscribers);
            }
            ((Set) subscribers).add(applier);
        }
    }
}
