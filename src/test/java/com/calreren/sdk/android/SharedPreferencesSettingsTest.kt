/*
 * Seeds a preferences file, writes a float, a text and a null text through
 * SharedPreferencesSettings in one putAll call, then reads each key back with its typed getter.
 */
package com.calreren.sdk.android

import android.app.Application
import com.calreren.sdk.persistent.FloatValue
import com.calreren.sdk.persistent.JGOSettingKey
import com.calreren.sdk.persistent.SettingValue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Settings are written as their own type: a float as a float, text as text, a null text removes the key. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SharedPreferencesSettingsTest {
    @Test
    fun eachValueIsWrittenAsItsType() {
        val app = RuntimeEnvironment.getApplication()
        val prefs = app.getSharedPreferences("settings-test", 0)
        // commit writes synchronously, so the old patron id exists before putAll and its removal
        // is actually tested.
        prefs.edit().putString(JGOSettingKey.SERVER_PATRON_ID.key, "old").commit()
        SharedPreferencesSettings(app, prefs).putAll(
            mapOf(
                JGOSettingKey.STARTUP_TIMEOUT to FloatValue(1.5f),
                JGOSettingKey.APP_ID to SettingValue("p1"),
                JGOSettingKey.SERVER_PATRON_ID to SettingValue(null),
            )
        )
        // getFloat throws ClassCastException if the value was stored as text, so this also checks
        // the stored type.
        assertEquals(1.5f, prefs.getFloat(JGOSettingKey.STARTUP_TIMEOUT.key, 0f))
        assertEquals("p1", prefs.getString(JGOSettingKey.APP_ID.key, null))
        assertFalse(prefs.contains(JGOSettingKey.SERVER_PATRON_ID.key))
    }
}
