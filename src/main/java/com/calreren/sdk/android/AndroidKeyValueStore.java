package com.calreren.sdk.android;

/**
 * A named key-value store of strings kept on the device.
 */
public final class AndroidKeyValueStore {
    public final MMKVPersistentStore store;

    public AndroidKeyValueStore(MMKVPersistentStore store) {
        this.store = store;
    }
}
