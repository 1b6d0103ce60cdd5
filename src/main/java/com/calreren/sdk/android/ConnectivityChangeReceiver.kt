/*
 * On each connectivity broadcast, captures the active network's state, the Wi-Fi SSID and the IPv4
 * address in a NetworkInfo2. Unless it matches the last snapshot, it stores that snapshot in the
 * connectivity object and dispatches it to the observers. The stored snapshot in
 * connectivity.networkCallback is state shared between broadcasts and controls every dispatch.
 */
package com.calreren.sdk.android

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import com.calreren.sdk.network.`JGONetworkInfo$WifiStatus` as WifiStatus
import com.calreren.sdk.network.NetworkInfo2
import java.util.Locale

internal class ConnectivityChangeReceiver(val connectivity: JGOAndroidNetworkConnectivity) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {

        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo

        // True whenever any network is active, whatever its transport.
        val hasNetwork = (activeNetworkInfo != null)

        // Reads the active network's state, which need not be Wi-Fi; a null network or any other
        // state, such as SUSPENDED or UNKNOWN, becomes UNAVAILABLE.
        val wifiStatus: WifiStatus = when (activeNetworkInfo?.state) {
            NetworkInfo.State.CONNECTED -> WifiStatus.CONNECTED
            NetworkInfo.State.CONNECTING -> WifiStatus.CONNECTING
            NetworkInfo.State.DISCONNECTED -> WifiStatus.NOT_CONNECTED
            else -> WifiStatus.UNAVAILABLE
        }

        val wifiSsid: String?
        wifiSsid = try {
            val wifiInfo = (context.getSystemService(Context.WIFI_SERVICE) as WifiManager).connectionInfo
            wifiInfo.ssid
        } catch (e: Exception) {
            null
        }

        val wifiIpAddress = try {
            val wifiInfo = (context.getSystemService(Context.WIFI_SERVICE) as WifiManager).connectionInfo
            val ipInt = wifiInfo.ipAddress
            String.format(
                Locale.US,
                "%d.%d.%d.%d",
                ipInt and 0xFF,
                ipInt shr 8 and 0xFF,
                ipInt shr 16 and 0xFF,
                ipInt shr 24 and 0xFF
            )
        } catch (e: Exception) {
            null
        }

        val info = com.calreren.sdk.network.NetworkInfo2(hasNetwork, wifiStatus, wifiSsid, wifiIpAddress)
        // Skip broadcasts whose network info matches the last one reported
        val c = connectivity.networkCallback
        // Compares by string form, so snapshots whose text is equal are dropped; the first
        // broadcast gets through because nothing is stored yet.
        if (c != null && c.toString() == info.toString()) {
            return
        }
        // The snapshot is stored before dispatch, so the next broadcast is compared with this one.
        connectivity.networkCallback = info
        connectivity.observers.dispatch(info)
    }
}
