package com.calreren.sdk.persistent;

/**
 * Global settings kept in a persistent store, one entry per setting name.
 */
public final class PersistentGlobalSettings implements GlobalSettings {
    public final PersistentStore store;

    public PersistentGlobalSettings(PersistentStore store) {
        this.store = store;
    }
}
