/*
 * Reads the Wi-Fi MAC address from WifiManager and, only when it is 02:00:00:00:00:00 or ends in
 * 00:00:00, looks for an interface named wlan0 and formats its hardware address as lowercase,
 * colon-separated hex; any exception yields null.
 */
package com.calreren.sdk.android;

import android.app.Application;
import android.content.Context;
import android.net.wifi.WifiManager;

import java.net.NetworkInterface;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;

/**
 * Returns the WiFi MAC address of this device, falling back to the wlan0 interface when the reported address is a
 * placeholder, or null if unavailable.
 */
public final class WifiMacAddressReader {
    public static String getMacAddress(Application context) {
        try {
            Object x = context.getSystemService(Context.WIFI_SERVICE);
            WifiManager wifiMan = null;
            if (x instanceof WifiManager) wifiMan = (WifiManager) x;
            if (wifiMan == null) {
                return null;
            }
            String address = wifiMan.getConnectionInfo().getMacAddress();

            // A null or empty address is returned as is; for example AA:BB:CC:00:00:00 goes on to
            // the wlan0 search.
            if (address == null || address.length() <= 0 || !kotlin.text.StringsKt.equals(address, "02:00:00:00:00:00", true)
                    && !kotlin.text.StringsKt.endsWith(address, "00:00:00", false)) {
                return address;
            }
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!kotlin.text.StringsKt.equals(networkInterface.getName(), "wlan0", true)) {
                    continue;
                }

                byte[] macBytes = networkInterface.getHardwareAddress();
                // The first wlan0 without a hardware address ends the search with null.
                if (macBytes == null) {
                    return null;
                }

                StringBuilder builder = new StringBuilder();
                for (byte b : macBytes) {
                    // Formatter adds 256 to a negative Byte for %x, so bytes 0x1A and -1 print
                    // "1a:ff:" before the last colon is dropped.
                    builder.append(String.format(Locale.US, "%02x:", Arrays.copyOf(new Object[]{b}, 1)));
                }

                // An empty hardware address leaves the builder empty and returns an empty string.
                if (builder.length() > 0) {
                    builder.deleteCharAt(builder.length() - 1);
                }

                return builder.toString();
            }
            return null;
        } catch (Exception ignore) {
            return null;
        }
    }
}
