/*
 * Caches image sizes keyed by string, in a SizeCache's memory map and, on a miss, from a
 * persistent store. put and get ignore null or blank keys, and both work under the SizeCache's
 * lock, so each call's map access and store lookup happen as one step. contains first turns its
 * argument into a URL with the UrlFactory and then asks get.
 */
package com.calreren.sdk.box;

import com.calreren.sdk.android.CoroutineDispatchers;
import com.calreren.sdk.android.MutexLock;
import com.calreren.sdk.infra.PlatformPersistentStore;
import com.calreren.sdk.persistent.PersistentStore;

import java.util.LinkedHashMap;

public final class StateCache {
    public final UrlFactory storage;
    public final PersistentStore persistentStore;
    public final SizeCache memoryCache;

    public StateCache(UrlFactory urlFactory, PlatformPersistentStore platformStore, CoroutineDispatchers threads) {
        this.storage = urlFactory;
        this.persistentStore = platformStore;
        this.memoryCache = new SizeCache(threads, this);
    }

    public final void put(int width, int height, String str) {
        boolean blank;
        if (str != null && !kotlin.text.StringsKt.isBlank(str)) {
            blank = false;
        } else {
            blank = true;
        }
        if (blank) {
            return;
        }
        CachedSize size = new CachedSize(width, height);
        SizeCache cache = this.memoryCache;
        MutexLock lock = cache.dispatcher;
        // The saveSize call and the map write both happen under the lock, and unlock sits in
        // finally, so an exception from either still releases it.
        lock.lock();
        try {
            cache.saveSize(str, new ImageSize(width, height));
            cache.entries.put(str, size);
        } finally {
            lock.unlock();
        }
    }

    public final CachedSize get(String str) {
        boolean blank;
        if (str != null && !kotlin.text.StringsKt.isBlank(str)) {
            blank = false;
        } else {
            blank = true;
        }
        // result stays null when the key is blank, absent from memory or absent from the store.
        Object result = null;
        if (blank) {
            return null;
        }
        SizeCache cache = this.memoryCache;
        MutexLock lock = cache.dispatcher;
        lock.lock();
        LinkedHashMap entries = cache.entries;
        try {
            Object cached = entries.get(str);
            if (cached == null) {
                // Not in memory yet: load from the persistent store and remember it.
                PlatformPersistentStore store = (PlatformPersistentStore) cache.store.persistentStore;
                // A store hit is copied into a CachedSize and added to the map, so later gets for
                // the same key skip the query. A miss is not recorded, so each later get for that
                // key queries the store again.
                com.calreren.sdk.persistent.ImageSize stored = (com.calreren.sdk.persistent.ImageSize) store.queries.selectByKey(str);
                if (stored != null) {
                    cached = new CachedSize(stored.width, stored.height);
                } else {
                    cached = null;
                }
                if (cached != null) {
                    entries.put(str, cached);
                    result = cached;
                }
            } else {
                result = cached;
            }
        } finally {
            // Releasing in finally frees the lock even if the store query throws.
            lock.unlock();
        }
        return (CachedSize) result;
    }

    public final boolean contains(String str) {
        boolean blank;
        if (str != null && !kotlin.text.StringsKt.isBlank(str)) {
            blank = false;
        } else {
            blank = true;
        }
        if (blank) {
            return false;
        }
        // The argument is mapped through buildUrl before the lookup, so contains finds entries put
        // under the built URL, not under the raw string.
        return get(this.storage.buildUrl(str)) != null;
    }
}
