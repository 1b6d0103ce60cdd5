package com.calreren.sdk.android

import android.content.Context
import com.calreren.app.TestKeyStore
import com.calreren.sdk.infra.AppContainer
import com.calreren.sdk.persistent.BitmapPainterFactory
import com.calreren.sdk.persistent.JGOSettingKey
import com.calreren.sdk.persistent.PersistentSettings
import com.calreren.sdk.persistent.SettingValue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The started app's stores: device stores (MMKV), the fences file, the settings with their encrypted
 * session key, and the global settings moved into their encrypted store.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class StorageJobTest {
    @Test
    fun theAppsStoresKeepWhatIsWritten() {
        TestKeyStore.install()
        val context = RuntimeEnvironment.getApplication()
        val app = AppContainer.getInstance()

        // The property manager saved the active property in the device store "globals".
        val globals = BitmapPainterFactory.wrapStore(MMKVStoreFactory(context, "gold"), "globals")
        assertEquals("gold", globals.get("activePropertyCode").toString())

        // Fences saved to their file come back when the loader reloads them; a second save replaces the first.
        val fences = app.geofenceManager
        for (saved in listOf(hashMapOf("7" to "Lobby"), hashMapOf("8" to "Pool"))) {
            fences.fences = saved
            fences.persistFences()
            fences.fences = hashMapOf<Any, Any>()
            fences.changeNotifier.publish(Unit)
            assertEquals(saved, fences.fences)
        }

        // The session key is kept encrypted in the settings file, read back in clear and forgotten at logout.
        val prefs = context.getSharedPreferences("JGOSettings", Context.MODE_PRIVATE)
        PersistentSettings.write(app.settings.storage(), JGOSettingKey.SESSION_KEY, SettingValue("s3cret"))
        assertNotEquals("s3cret", prefs.getString(JGOSettingKey.SESSION_KEY.key, null))
        assertEquals("s3cret", app.settings.sessionKey())
        app.subscriptions.logout()
        assertFalse(prefs.contains(JGOSettingKey.SESSION_KEY.key))
        assertNull(app.settings.sessionKey())

        // Plain global settings move into the encrypted store when it is opened (as at each start); its file hides them.
        context.getSharedPreferences("JGOGlobalSettings", Context.MODE_PRIVATE).edit().putString("venue", "north").commit()
        GlobalSettingsStore(context)
        val secure = app.androidExtensions.context.globalSettings.preferences
        assertEquals("north", secure.getString("venue", null))
        assertNull(context.getSharedPreferences("secure-JGOGlobalSettings", Context.MODE_PRIVATE).getString("venue", null))
    }
}
