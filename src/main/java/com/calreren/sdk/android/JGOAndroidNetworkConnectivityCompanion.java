package com.calreren.sdk.android;

import android.content.Context;
import android.net.wifi.WifiManager;

/**
 * The companion of JGOAndroidNetworkConnectivity: reads the name of the current network.
 */
public final class JGOAndroidNetworkConnectivityCompanion {
    // The SSID of the connected Wi-Fi network as the platform reports it; null when it can't be read
    public static String readNetworkName(Context context) {
        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            return wifiManager.getConnectionInfo().getSSID();
        } catch (Exception e) {
            return null;
        }
    }
}
