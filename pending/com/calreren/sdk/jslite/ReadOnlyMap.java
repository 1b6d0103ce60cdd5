package com.calreren.sdk.jslite;

import j$.util.Map$_CC;
import j$.util.function.BiConsumer$VivifiedWrapper;
import j$.util.function.BiFunction$VivifiedWrapper;
import j$.util.function.Function$VivifiedWrapper;
import markers.MappedMarker;

import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * Read-only map used in place of missing scene parameters; every mutating operation throws.
 */
public final class ReadOnlyMap implements Map, MappedMarker, j$.util.Map {
    /**
     * Shared single instance. Every mutator on this class throws, so callers can't change it
     * through this class.
     */
    public static final ReadOnlyMap EMPTY = new ReadOnlyMap();
    /**
     * All reads and views are answered by this backing map.
     */
    public final Map delegate = kotlin.collections.a0_2.J1();

    @Override
    public final Object compute(Object key, BiFunction biFunction) {
        // The java.util.function overloads wrap the callback and forward to the j$ overload, which
        // throws UnsupportedOperationException. The trailing throw null is never reached.
        compute(key, BiFunction$VivifiedWrapper.convert(biFunction));
        throw null;
    }

    @Override
    public final Object computeIfAbsent(Object key, Function function) {
        computeIfAbsent(key, Function$VivifiedWrapper.convert(function));
        throw null;
    }

    @Override
    public final Object computeIfPresent(Object key, BiFunction biFunction) {
        computeIfPresent(key, BiFunction$VivifiedWrapper.convert(biFunction));
        throw null;
    }

    @Override
    public final Set entrySet() {
        return this.delegate.entrySet();
    }

    @Override
    public final void forEach(BiConsumer action) {
        // Both forEach overloads use the library default, which walks entrySet() and so the
        // delegate's entries.
        Map$_CC.$default$forEach(this, BiConsumer$VivifiedWrapper.convert(action));
    }

    @Override
    public final Object getOrDefault(Object key, Object defaultValue) {
        // The library default checks get and then containsKey. A null key therefore returns
        // defaultValue.
        return Map$_CC.$default$getOrDefault(this, key, defaultValue);
    }

    @Override
    public final Set keySet() {
        return this.delegate.keySet();
    }

    @Override
    public final Object merge(Object key, Object value, BiFunction biFunction) {
        merge(key, value, BiFunction$VivifiedWrapper.convert(biFunction));
        throw null;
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
        replaceAll(BiFunction$VivifiedWrapper.convert(biFunction));
        throw null;
    }

    @Override
    public final int size() {
        return this.delegate.size();
    }

    @Override
    public final Collection values() {
        return this.delegate.values();
    }

    @Override
    public final Object compute(Object key, j$.util.function.BiFunction biFunction) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final Object computeIfAbsent(Object key, j$.util.function.Function function) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final Object computeIfPresent(Object key, j$.util.function.BiFunction biFunction) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final void forEach(j$.util.function.BiConsumer action) {
        Map$_CC.$default$forEach(this, action);
    }

    @Override
    public final Object merge(Object key, Object value, j$.util.function.BiFunction biFunction) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean remove(Object key, Object value) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean replace(Object key, Object oldValue, Object newValue) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final void replaceAll(j$.util.function.BiFunction biFunction) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean containsKey(Object key) {
        // A null key is never reported present, and the delegate is not asked.
        if (key == null) {
            return false;
        }
        return this.delegate.containsKey(key);
    }

    @Override
    public final boolean containsValue(Object obj) {
        // A null value is never reported present, and the delegate is not asked.
        if (obj == null) {
            return false;
        }
        return this.delegate.containsValue(obj);
    }

    @Override
    public final Object get(Object key) {
        // A null key gives null without consulting the delegate.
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

    @Override
    public final void putAll(Map map) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final Object putIfAbsent(Object key, Object value) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final String toString() {
        // Names the placeholder role instead of listing entries.
        return "[null scene parameters]";
    }
}
