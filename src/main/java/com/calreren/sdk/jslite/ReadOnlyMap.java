/*
 * Exposes a map that is always empty. Reads go to a Kotlin emptyMap held in delegate, either
 * directly or through Map default methods. Every mutating method throws
 * UnsupportedOperationException, even when the call would change nothing. EMPTY is one shared
 * instance, and KMappedMarker lets Kotlin code treat the class as a read-only Map rather than a
 * MutableMap.
 */
package com.calreren.sdk.jslite;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * Read-only map used in place of missing scene parameters; every mutating operation throws.
 */
public final class ReadOnlyMap implements Map, KMappedMarker {
    public static final ReadOnlyMap EMPTY = new ReadOnlyMap();
    /**
     * Final and set once, so size is always 0 and every lookup misses.
     */
    public final Map delegate = kotlin.collections.MapsKt.emptyMap();

    /**
     * Throws without calling the function, whatever the key.
     */
    @Override
    public final Object compute(Object key, BiFunction biFunction) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final Object computeIfAbsent(Object key, Function function) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final Object computeIfPresent(Object key, BiFunction biFunction) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    /**
     * The views are the delegate's own, so they are empty as well.
     */
    @Override
    public final Set entrySet() {
        return this.delegate.entrySet();
    }

    @Override
    public final void forEach(BiConsumer action) {
        // The library default walks entrySet() and so the delegate's entries.
        Map.super.forEach(action);
    }

    /**
     * The Map default returns get(key) when it is non-null or when containsKey is true. Both fail
     * here, so the caller's default always comes back.
     */
    @Override
    public final Object getOrDefault(Object key, Object defaultValue) {
        return Map.super.getOrDefault(key, defaultValue);
    }

    @Override
    public final Set keySet() {
        return this.delegate.keySet();
    }

    @Override
    public final Object merge(Object key, Object value, BiFunction biFunction) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final Object remove(Object key) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final Object replace(Object key, Object value) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final void replaceAll(BiFunction biFunction) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final int size() {
        return this.delegate.size();
    }

    @Override
    public final Collection values() {
        return this.delegate.values();
    }






    /**
     * Throws even for an absent pair, where the Map default would just return false.
     */
    @Override
    public final boolean remove(Object key, Object value) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    /**
     * Likewise throws where the default would return false for a missing key.
     */
    @Override
    public final boolean replace(Object key, Object oldValue, Object newValue) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }


    /**
     * Throws even though the map is already empty.
     */
    @Override
    public final void clear() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean containsKey(Object key) {
        // Null keys and values are answered here, so the delegate never sees a null.
        if (key == null) {
            return false;
        }
        return this.delegate.containsKey(key);
    }

    @Override
    public final boolean containsValue(Object obj) {
        if (obj == null) {
            return false;
        }
        return this.delegate.containsValue(obj);
    }

    @Override
    public final Object get(Object key) {
        // A null key returns null at once. Any other key also misses, because the delegate is
        // empty.
        if (key == null) {
            return null;
        }
        return this.delegate.get(key);
    }

    @Override
    public final boolean isEmpty() {
        return this.delegate.isEmpty();
    }

    @Override
    public final Object put(Object key, Object value) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    /**
     * Throws even when the argument map is empty.
     */
    @Override
    public final void putAll(Map map) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final Object putIfAbsent(Object key, Object value) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    /**
     * Returns a fixed label regardless of contents.
     */
    @Override
    public final String toString() {
        return "[null scene parameters]";
    }
}
