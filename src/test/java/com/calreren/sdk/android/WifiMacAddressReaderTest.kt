/*
 * Installs a WifiInfo with a chosen MAC on the shadow WifiManager and checks what
 * WifiMacAddressReader.getMacAddress returns. A normal address must come back unchanged, while the
 * two placeholder patterns must not.
 */
package com.calreren.sdk.android

import android.app.Application
import android.content.Context
import android.net.wifi.WifiManager
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowWifiInfo

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WifiMacAddressReaderTest {
    /**
     * Replaces the connection info on each call, so the reader always sees the latest reported
     * address.
     */
    private fun reportMac(app: Application, mac: String) {
        val info = ShadowWifiInfo.newInstance()
        shadowOf(info).setMacAddress(mac)
        shadowOf(app.getSystemService(Context.WIFI_SERVICE) as WifiManager).setConnectionInfo(info)
    }

    @Test
    fun returnsReportedAddressUnlessItIsAPlaceholder() {
        val app = RuntimeEnvironment.getApplication()
        reportMac(app, "0a:1b:2c:3d:4e:5f")
        assertEquals("0a:1b:2c:3d:4e:5f", WifiMacAddressReader.getMacAddress(app))
        // Placeholders are not reported as they are; the reader falls back to the wlan0 interface.
        for (placeholder in listOf("02:00:00:00:00:00", "0a:1b:2c:00:00:00")) {
            reportMac(app, placeholder)
            // The fallback's value is not fixed here, so the test only asserts that the
            // placeholder is not returned.
            assertNotEquals(placeholder, WifiMacAddressReader.getMacAddress(app))
        }
    }
}
