package com.calreren.sdk.infra;

import com.calreren.sdk.persistent.PersistentStore;

/**
 * The stored image sizes of a store, one row per image URL, kept in the store itself under that URL.
 */
public final class ImageSizeTable {
    public final PersistentStore store;

    public ImageSizeTable(PersistentStore store) {
        this.store = store;
    }

    // Writing a row under a key that is already stored replaces the older row.
    public final void upsert(Object row, String key) {
        this.store.put(row, key);
    }

    // The row stored under key, or null when there is none.
    public final Object selectByKey(String key) {
        return this.store.get(key);
    }
}
