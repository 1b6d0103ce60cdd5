/*
 * Initializes MMKV with its logging turned off, then hands out stores, each backed by
 * MMKV.mmkvWithID(id, namespace).
 */
package com.calreren.sdk.android;

import android.content.Context;

import com.calreren.sdk.persistent.PersistentStoreFactory;
import com.tencent.mmkv.MMKV;
import com.tencent.mmkv.MMKVLogLevel;

import java.util.LinkedHashMap;

import kotlin.jvm.functions.Function2;

public final class MMKVStoreFactory extends PersistentStoreFactory {
    public final String namespace;

    public MMKVStoreFactory(Context appContext, String namespace) {
        super();
        this.namespace = namespace;
        new LinkedHashMap<>();
        // MMKV.initialize must run before any mmkvWithID call, and the constructor ensures that
        // for stores made here.
        MMKV.initialize(appContext);
        MMKV.setLogLevel(MMKVLogLevel.LevelNone);
    }

    public final MMKVPersistentStore createStore(String id, Function2 serializer, Function2 deserializer) {
        // Stores created with the same id and namespace use the same MMKV data and so share keys.
        return new MMKVPersistentStore(MMKV.mmkvWithID(id, namespace), serializer, deserializer);
    }
}
