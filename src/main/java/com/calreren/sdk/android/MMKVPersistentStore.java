/*
 * Key-value store on one MMKV instance that keeps values as strings. put and putAll turn each
 * value into a string with the serializer, and get turns a stored string back with the
 * deserializer; both functions also receive the key. One ReentrantLock guards every operation, so
 * a putAll does not interleave with other calls on this instance.
 */
package com.calreren.sdk.android;

import com.calreren.sdk.persistent.PersistentStore;
import com.tencent.mmkv.MMKV;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.collections.ArraysKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public final class MMKVPersistentStore extends PersistentStore {
    public final MMKV mmkv;
    /**
     * Called as serializer(key, value); it must return a String, because the result is cast before
     * encoding.
     */
    public final Function2 serializer;
    /**
     * Called as deserializer(key, stored) and only for strings that are not blank.
     */
    public final Function2 deserializer;
    public final ReentrantLock lock;

    public MMKVPersistentStore(MMKV mmkv, Function2 serializer, Function2 deserializer) {
        super();
        this.mmkv = mmkv;
        this.serializer = serializer;
        this.deserializer = deserializer;
        lock = new ReentrantLock();
    }

    @Override
    public final void put(Object value, String key) {
        lock.lock();
        try {
            // A serializer that returns something other than a String throws ClassCastException
            // before anything is written; otherwise the string replaces any earlier value under
            // the key.
            mmkv.encode(key, (String) serializer.invoke(key, value));
        } finally {
            lock.unlock();
        }
    }

    @Override
    public final void putAll(LinkedHashMap values) {
        lock.lock();
        try {
            // Entries are written one by one, so if the serializer throws partway through, the
            // entries already written stay stored.
            for (Map.Entry entry : (Set<Map.Entry>) values.entrySet()) {
                String key = (String) entry.getKey();
                Object value = entry.getValue();
                mmkv.encode(key, (String) serializer.invoke(key, value));
            }
        } finally {
            lock.unlock();
        }
    }

    @Override
    public final List<String> getAllKeys() {
        lock.lock();
        try {
            // A null from allKeys becomes an empty list, so callers never get null.
            String[] keys = mmkv.allKeys();
            if (keys != null) {
                return ArraysKt.asList(keys);
            }
            return EmptyList.INSTANCE;
        } finally {
            lock.unlock();
        }
    }

    @Override
    public final void clear() {
        lock.lock();
        try {
            // Removes every key in this MMKV instance, including keys not written through this
            // wrapper.
            mmkv.clearAll();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public final Object get(String key) {
        lock.lock();
        try {
            String json = mmkv.decodeString(key);
            // A missing key and a blank string both read as null, so a value that serializes to ""
            // or to spaces cannot be told from absence.
            if (json == null || StringsKt.isBlank(json)) {
                return null;
            }
            return deserializer.invoke(key, json);
        } finally {
            lock.unlock();
        }
    }
}
