/*
 * Holds an immutable snapshot of connectivity: whether any network is present, the Wi-Fi status,
 * and the optional Wi-Fi SSID and IP address. Equality and hashing cover all four fields, and a
 * null SSID or address equals only null.
 */
package com.calreren.sdk.network;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkInfo2 {
    public final boolean hasNetwork;
    public final JGONetworkInfo$WifiStatus wifiStatus;
    public final String wifiSsid;
    public final String wifiIpAddress;

    public NetworkInfo2(boolean hasNetwork, JGONetworkInfo$WifiStatus wifiStatus, String wifiSsid, String wifiIpAddress) {
        Intrinsics.checkNotNullParameter(wifiStatus, "wifiStatus");
        this.hasNetwork = hasNetwork;
        this.wifiStatus = wifiStatus;
        this.wifiSsid = wifiSsid;
        this.wifiIpAddress = wifiIpAddress;
    }

    /**
     * Prints the fields under the label JGONetworkInfo rather than the class name.
     */
    public String toString() {
        return "JGONetworkInfo(hasNetwork=" + this.hasNetwork + ", wifiStatus=" + this.wifiStatus + ", wifiSsid=" + this.wifiSsid + ", wifiIpAddress=" + this.wifiIpAddress + ')';
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof NetworkInfo2)) return false;
        NetworkInfo2 other = (NetworkInfo2) o;
        boolean otherHasNetwork = other.hasNetwork;
        if (this.hasNetwork != otherHasNetwork) return false;
        if (this.wifiStatus != other.wifiStatus) return false;
        if (!Intrinsics.areEqual(this.wifiSsid, other.wifiSsid)) return false;
        if (!Intrinsics.areEqual(this.wifiIpAddress, other.wifiIpAddress)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier combination: the boolean as 1 or 0, then status, SSID and
        // address, with a null string adding 0. Example: hasNetwork false with a null SSID and
        // address gives wifiStatus.hashCode() * 961.
        int iHashCode = this.hasNetwork ? 1 : this.hasNetwork ? 1 : 0;
        int result = this.wifiStatus.hashCode();
        int iHashCode2 = (((iHashCode * 31) + result) * 31) + (this.wifiSsid == null ? 0 : this.wifiSsid.hashCode());
        return (iHashCode2 * 31) + (this.wifiIpAddress == null ? 0 : this.wifiIpAddress.hashCode());
    }
}
