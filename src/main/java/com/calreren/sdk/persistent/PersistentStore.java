package com.calreren.sdk.persistent;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * A key-value store of serialized values, kept across launches.
 */
public abstract class PersistentStore {
    public abstract void put(Object value, String key);

    public abstract void putAll(LinkedHashMap values);

    public abstract List getAllKeys();

    public abstract void clear();

    public abstract Object get(String key);
}
