/*
 * Reads a Float setting from SharedPreferences, falling back to defaultValue when the key is
 * absent.
 */
package com.calreren.sdk.android

import android.content.SharedPreferences

internal object JGOSharedPreferencesSettingsDatabaseGetFloat : (SharedPreferences, String, Float) -> Float {
    override fun invoke(preferences: SharedPreferences, key: String, defaultValue: Float): Float =
        preferences.getFloat(key, defaultValue)
}
