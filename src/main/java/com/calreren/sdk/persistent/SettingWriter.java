/*
 * Sends a single setting to an editor through its bulk putAll path.
 */
package com.calreren.sdk.persistent;

import kotlin.collections.MapsKt;

import kotlin.Pair;

public final class SettingWriter {

    /**
     * Writes one key/value pair as a one-entry map.
     */
    public static void write(
        SettingWriter settingWriter, SettingsEditor settingsEditor, JGOSettingKey key, SettingValue settingValue) {
        // getClass() here only makes a null settingWriter throw.
        settingWriter.getClass();
        settingsEditor.putAll(MapsKt.mapOf(new Pair<>(key, settingValue)));
    }
}
