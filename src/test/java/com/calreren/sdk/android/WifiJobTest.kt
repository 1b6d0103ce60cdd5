package com.calreren.sdk.android

import android.content.Context
import android.content.Intent
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.os.Looper
import com.calreren.app.TestKeyStore
import com.calreren.sdk.android.ui.JGOMainActivity
import com.calreren.sdk.infra.AppContainer
import com.calreren.sdk.network.`JGONetworkInfo$WifiStatus`
import com.calreren.sdk.network.NetworkInfo2
import com.calreren.sdk.network.Wpa2NetworkInfo
import com.calreren.sdk.network.Wpa3NetworkInfo
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowWifiInfo
import java.net.InetAddress

/**
 * A connectivity broadcast gives the network snapshot (status, SSID, IP); hotspot globals from the
 * server become a Wi-Fi suggestion; the legacy configurator adds WPA2 and refuses WPA3.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class WifiJobTest {
    /**
     * Starts the main activity, gives the shadow WifiManager a connection with an SSID and an
     * address, and fires the connectivity broadcast. The snapshot is read from androidRuntime
     * after the main looper is idled. Hotspot globals sent through the scheduler must then leave
     * exactly one network suggestion. Last, the legacy configurator runs directly inside
     * runBlocking: a WPA3 network must add nothing, and a WPA2 one exactly one configured network.
     */
    @Test
    fun connectivityIsReadAndHotspotIsSuggested() {
        TestKeyStore.install()
        Robolectric.buildActivity(JGOMainActivity::class.java).setup()
        val app = AppContainer.getInstance()
        val context = RuntimeEnvironment.getApplication()
        val wifi = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
        shadowOf(wifi).setConnectionInfo(ShadowWifiInfo.newInstance().also {
            shadowOf(it).setSSID("Lobby")
            shadowOf(it).setInetAddress(InetAddress.getByName("127.0.0.1"))
        })
        context.sendBroadcast(Intent("android.net.conn.CONNECTIVITY_CHANGE"))
        // Broadcast receivers run on the main looper, so without idling the snapshot would not
        // reflect the broadcast yet.
        shadowOf(Looper.getMainLooper()).idle()
        val info = app.androidRuntime.networkState as NetworkInfo2
        assertTrue(info.hasNetwork)
        assertEquals(`JGONetworkInfo$WifiStatus`.CONNECTED, info.wifiStatus)
        // The SSID is expected in quotes, the form WifiInfo uses for a UTF-8 name.
        assertEquals("\"Lobby\"", info.wifiSsid)
        assertEquals("127.0.0.1", info.wifiIpAddress)

        app.scheduler.update(mapOf("HOTSPOT_SSID" to "Guest", "HOTSPOT_PASSPHRASE" to "secret123"))
        // single fails unless the globals produced exactly one suggestion.
        val suggestion = wifi.networkSuggestions.single()
        assertEquals("Guest", suggestion.ssid)
        assertEquals("secret123", suggestion.passphrase)

        runBlocking {
            WifiConfigManager.connect(wifi, Wpa3NetworkInfo("Staff", "secret123", false))
            // This is checked between the two calls, so the network found afterwards can only come
            // from the WPA2 call.
            assertTrue(wifi.configuredNetworks.isEmpty())
            WifiConfigManager.connect(wifi, Wpa2NetworkInfo("Staff", "secret123", false))
        }
        val added = wifi.configuredNetworks.single()
        // WifiConfiguration holds both SSID and preSharedKey in quotes.
        assertEquals("\"Staff\"" to "\"secret123\"", added.SSID to added.preSharedKey)
        assertTrue(added.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK))
    }
}
