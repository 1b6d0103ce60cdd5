/*
 * Persists image sizes keyed by URL. saveSize casts the key to a String and builds a persistent
 * ImageSize record from that URL and the given width and height. It upserts the record into the
 * database behind the store's persistent store, keyed by the URL, so a repeated URL replaces the
 * earlier row. The entries map and dispatcher are created empty and saveSize does not use them.
 */
package com.calreren.sdk.box;

import com.calreren.sdk.android.CoroutineDispatchers;
import com.calreren.sdk.android.MutexLock;
import com.calreren.sdk.infra.DatabaseStore;
import com.calreren.sdk.persistent.PersistentStore;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;

public final class SizeCache {
    public final StateCache store;
    public final LinkedHashMap entries;
    public final MutexLock dispatcher;

    public SizeCache(CoroutineDispatchers threads, StateCache store) {
        super();
        this.store = store;
        Intrinsics.checkNotNullParameter(threads, "threads");
        this.entries = new LinkedHashMap();
        this.dispatcher = new MutexLock();
    }

    public void saveSize(Object key, ImageSize size) {
        // The key must be a String, since other types throw ClassCastException; a null key passes
        // the cast but fails the check below.
        String url = (String) key;
        Intrinsics.checkNotNullParameter(url, "key");
        PersistentStore persistentStore = this.store.persistentStore;
        com.calreren.sdk.persistent.ImageSize entry = new com.calreren.sdk.persistent.ImageSize(url, size.width, size.height);
        // Requires the persistent store to be a DatabaseStore; any other implementation throws
        // ClassCastException.
        DatabaseStore databaseStore = (DatabaseStore) persistentStore;
        databaseStore.database.upsert(entry, entry.url);
    }
}
