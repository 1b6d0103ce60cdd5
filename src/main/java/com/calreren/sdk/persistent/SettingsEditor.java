package com.calreren.sdk.persistent;

import java.util.Map;

/**
 * A key-value store of settings. Each getter gives null for a missing key; putAll writes all
 * entries at once, and a value holding null removes its key.
 */
public interface SettingsEditor {
    Boolean getBoolean(JGOSettingKey key);

    Float getFloat(JGOSettingKey key);

    Integer getInt(JGOSettingKey key);

    Long getLong(JGOSettingKey key);

    String getString(JGOSettingKey key);

    void putAll(Map map);
}
