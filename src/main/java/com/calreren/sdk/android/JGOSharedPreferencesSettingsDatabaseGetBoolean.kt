/*
 * Reads a Boolean setting from the given SharedPreferences, returning defaultValue when the key is
 * absent.
 */
package com.calreren.sdk.android

import android.content.SharedPreferences

internal object JGOSharedPreferencesSettingsDatabaseGetBoolean : (SharedPreferences, String, Boolean) -> Boolean {
    override fun invoke(preferences: SharedPreferences, key: String, defaultValue: Boolean): Boolean =
        preferences.getBoolean(key, defaultValue)
}
