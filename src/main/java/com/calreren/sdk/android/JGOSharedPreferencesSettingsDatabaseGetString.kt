/*
 * Reads a String setting from SharedPreferences; an absent key yields defaultValue, which may
 * itself be null.
 */
package com.calreren.sdk.android

import android.content.SharedPreferences

internal object JGOSharedPreferencesSettingsDatabaseGetString : (SharedPreferences, String, String?) -> String? {
    override fun invoke(preferences: SharedPreferences, key: String, defaultValue: String?): String? =
        preferences.getString(key, defaultValue)
}
