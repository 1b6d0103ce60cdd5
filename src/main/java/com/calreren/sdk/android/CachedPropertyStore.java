/*
 * Namespaces variable keys by property code and, the first time a code is seen, pulls older data
 * for it into this store: entries read from the file store under "unused_variables" become
 * ExpressionEntry values, that property's files are deleted, then every entry in the shared
 * "unused_variables" key-value store is copied under the code and that store is emptied.
 */
package com.calreren.sdk.android;

import com.calreren.sdk.infra.Logger3;
import com.calreren.sdk.network.models.ExpressionEntry;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;

/**
 * Migrates the variables stored for a property code into this store the first time key() is called for that code.
 */
public final class CachedPropertyStore extends com.calreren.sdk.persistent.PropertyStore {
    public final com.calreren.sdk.persistent.FileStore fileStore;
    public final Logger3 logger;

    /**
     * Codes already migrated; guarded by synchronizing on the set itself, and never emptied, not
     * even by clear().
     */
    public final LinkedHashSet activeKeys = new LinkedHashSet();

    public final MutexLock lock = new MutexLock();

    public final MMKVPersistentStore unusedVariables;

    public CachedPropertyStore(MMKVStoreFactory keyValueStorage, FilePersistentStore fileStore, Logger3 logger,
                               CoroutineDispatchers threads) {
        super(com.calreren.sdk.persistent.BitmapPainterFactory.wrapStore(keyValueStorage, "prop_unused_variables"));

        this.fileStore = fileStore;
        this.logger = logger;

        unusedVariables = com.calreren.sdk.persistent.BitmapPainterFactory.wrapStore(keyValueStorage, "unused_variables");
    }

    @Override
    public final void clear() {
        super.clear();
        ((FilePersistentStore) fileStore).deleteFilesForKey("unused_variables");
    }

    @Override
    public final String key(com.calreren.sdk.property.PropertyCode propertyCode, String key) {
        final com.calreren.sdk.persistent.FileStore storage = this.fileStore;

        // Unlocked check first; under the lock addActive returns false if another thread added the
        // code meanwhile, so the migration runs at most once per code.
        if (!isActive(propertyCode)) {
            lock.lock();
            try {
                if (addActive(propertyCode)) {
                    // A null result skips the restore, but the property's files are still deleted
                    // below.
                    Map persisted = com.calreren.sdk.persistent.BitmapPainterFactory.readPersisted(storage, propertyCode,
                            "unused_variables", logger);
                    if (persisted != null) {
                        // mapCapacity sizes the map so every entry fits without rehashing.
                        Map restored = new LinkedHashMap(kotlin.collections.MapsKt.mapCapacity(persisted.size()));
                        for (Object element : persisted.entrySet()) {
                            Map.Entry entry = (Map.Entry) element;
                            restored.put(
                                    entry.getKey(),
                                    new ExpressionEntry(entry.getValue())
                            );
                        }
                        setAll(propertyCode, restored);
                    }
                    ((FilePersistentStore) storage).deleteProperty(propertyCode);

                    MMKVPersistentStore unusedVariables = this.unusedVariables;
                    // Because the shared store is cleared afterwards, only the first code migrated
                    // receives these entries.
                    for (String key2 : unusedVariables.getAllKeys()) {
                        ExpressionEntry entry = (ExpressionEntry) unusedVariables.get(key2);
                        if (entry != null) {
                            set(propertyCode, key2, entry);
                        }
                    }
                    unusedVariables.clear();
                }
            } finally {
                lock.unlock();
            }
        }
        // Returned whether or not a migration ran; code "abc" and key "score" give "abc:score".
        return propertyCode.code + ":" + key;
    }

    private boolean isActive(Object code) {
        synchronized (activeKeys) {
            return activeKeys.contains(code);
        }
    }

    private boolean addActive(Object code) {
        synchronized (activeKeys) {
            return activeKeys.add(code);
        }
    }
}
