package com.calreren.sdk.persistent;

import com.calreren.sdk.android.AndroidKeyValueStore;
import com.calreren.sdk.android.MMKVStoreFactory;

public final class StoreFactories {
    private StoreFactories() {
    }

    /**
     * Opens the store called name. Values are kept as the strings they are.
     */
    public static AndroidKeyValueStore open(MMKVStoreFactory factory, String name) {
        return new AndroidKeyValueStore(factory.createStore(name, (key, value) -> value, (key, raw) -> raw));
    }
}
