/*
 * Reads an Int setting from SharedPreferences, falling back to defaultValue when the key is
 * absent.
 */
package com.calreren.sdk.android

import android.content.SharedPreferences

internal object JGOSharedPreferencesSettingsDatabaseGetInt : (SharedPreferences, String, Int) -> Int {
    override fun invoke(preferences: SharedPreferences, key: String, defaultValue: Int): Int =
        preferences.getInt(key, defaultValue)
}
