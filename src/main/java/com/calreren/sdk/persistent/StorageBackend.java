package com.calreren.sdk.persistent;

import com.calreren.sdk.android.MMKVPersistentStore;
import com.calreren.sdk.android.MMKVStoreFactory;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The app's settings in the device store "settings", each value kept as its text. A getter gives
 * null for a missing key; a value holding null removes its key.
 */
public final class StorageBackend implements SettingsEditor {
    public final MMKVPersistentStore store;

    public StorageBackend(MMKVStoreFactory storeFactory) {
        this.store = storeFactory.createStore("settings", (key, value) -> value, (key, raw) -> raw);
    }

    private String text(JGOSettingKey key) {
        return (String) this.store.get(key.getKey());
    }

    @Override
    public Boolean getBoolean(JGOSettingKey key) {
        String text = text(key);
        return text != null ? Boolean.valueOf(text) : null;
    }

    @Override
    public Float getFloat(JGOSettingKey key) {
        String text = text(key);
        return text != null ? Float.valueOf(text) : null;
    }

    @Override
    public Integer getInt(JGOSettingKey key) {
        String text = text(key);
        return text != null ? Integer.valueOf(text) : null;
    }

    @Override
    public Long getLong(JGOSettingKey key) {
        String text = text(key);
        return text != null ? Long.valueOf(text) : null;
    }

    @Override
    public String getString(JGOSettingKey key) {
        return text(key);
    }

    /** Writes every entry at once; each typed value is kept as its text. */
    @Override
    public void putAll(Map map) {
        LinkedHashMap values = new LinkedHashMap();
        for (Object element : map.entrySet()) {
            Map.Entry entry = (Map.Entry) element;
            Object setting = entry.getValue();
            Object value;
            if (setting instanceof BooleanValue) {
                value = ((BooleanValue) setting).value;
            } else if (setting instanceof IntValue) {
                value = ((IntValue) setting).value;
            } else if (setting instanceof LongValue) {
                value = ((LongValue) setting).value;
            } else if (setting instanceof FloatValue) {
                value = ((FloatValue) setting).value;
            } else {
                value = ((SettingValue) setting).value;
            }
            values.put(((JGOSettingKey) entry.getKey()).getKey(), value != null ? value.toString() : null);
        }
        this.store.putAll(values);
    }
}
