package com.calreren.sdk.persistent;

import com.calreren.sdk.android.AndroidKeyValueStore;
import com.calreren.sdk.android.MMKVStoreFactory;

public final class StoreFactories {
    private StoreFactories() {
    }

    /**
     * Opens the store called name. Its values are variable entries, kept as JSON.
     */
    public static AndroidKeyValueStore open(MMKVStoreFactory factory, String name) {
        return new AndroidKeyValueStore(BitmapPainterFactory.wrapStore(factory, name));
    }
}
