/*
 * Reads a Long setting from SharedPreferences, falling back to defaultValue when the key is
 * absent.
 */
package com.calreren.sdk.android

import android.content.SharedPreferences

internal object JGOSharedPreferencesSettingsDatabaseGetLong : (SharedPreferences, String, Long) -> Long {
    override fun invoke(preferences: SharedPreferences, key: String, defaultValue: Long): Long =
        preferences.getLong(key, defaultValue)
}
