/*
 * Each override forwards to the MMKV store built in the constructor. That store's two lambdas turn
 * an ImageSize into width and height text joined by "x", and parse that text back.
 */
package com.calreren.sdk.infra;

import com.calreren.sdk.android.MMKVPersistentStore;
import com.calreren.sdk.android.MMKVStoreFactory;
import com.calreren.sdk.persistent.ImageSize;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * The stored image sizes in the device store "image_sizes": one row per image URL, kept as its
 * width and height.
 */
public final class DataStore extends PlatformPersistentStore {
    public final MMKVPersistentStore store;

    public DataStore(MMKVStoreFactory storeFactory) {
        this.store = storeFactory.createStore(
                "image_sizes",
                (key, value) -> ((ImageSize) value).width + "x" + ((ImageSize) value).height,
                (key, raw) -> {
                    // Example: "320x240" splits into "320" and "240", giving width 320 and height
                    // 240. Text with no "x" throws ArrayIndexOutOfBoundsException, and non-numeric
                    // parts throw NumberFormatException.
                    String[] size = ((String) raw).split("x");
                    // The key the row is stored under, the image URL, becomes the first argument
                    // of the rebuilt ImageSize.
                    return new ImageSize((String) key, Integer.parseInt(size[0]), Integer.parseInt(size[1]));
                });
    }

    @Override
    public void put(Object value, String key) {
        this.store.put(value, key);
    }

    @Override
    public void putAll(LinkedHashMap values) {
        this.store.putAll(values);
    }

    @Override
    public List getAllKeys() {
        return this.store.getAllKeys();
    }

    @Override
    public void clear() {
        this.store.clear();
    }

    @Override
    public Object get(String key) {
        return this.store.get(key);
    }
}
