package com.calreren.sdk.persistent;

import collections.CollectionFactory;
import com.calreren.sdk.android.JGONetworkHeaderBuilder;

import kotlin.Pair;

public final class SettingWriter {

    /**
     * Writes one key/value pair as a one-entry map; settingsEditor must be a
     * JGONetworkHeaderBuilder or the cast throws.
     */
    public static void write(
        SettingWriter settingWriter, SettingsEditor settingsEditor, JGOSettingKey key, SettingValue settingValue) {
        settingWriter.getClass();
        ((JGONetworkHeaderBuilder) settingsEditor).putAll(CollectionFactory.mapOf(new Pair<>(key, settingValue)));
    }
}
