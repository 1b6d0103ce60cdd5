/*
 * Describes an open Wi-Fi network by its SSID and a captive flag; isActive reports the captive
 * flag and describe returns the SSID. Equality and hashing use both fields.
 */
package com.calreren.sdk.network;

import kotlin.jvm.internal.Intrinsics;

public final class OpenNetworkInfo extends RequestState {
    public final String ssid;
    public final boolean captive;

    public OpenNetworkInfo(String ssid, boolean captive) {
        Intrinsics.checkNotNullParameter(ssid, "ssid");
        this.ssid = ssid;
        this.captive = captive;
    }

    @Override
    public final boolean isActive() {
        return this.captive;
    }

    @Override
    public final String describe() {
        return this.ssid;
    }

    @Override
    public final String toString() {
        return "Open(ssid=" + this.ssid + ", captive=" + this.captive + ')';
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OpenNetworkInfo)) {
            return false;
        }
        OpenNetworkInfo other = (OpenNetworkInfo) o;
        String otherSsid = other.ssid;
        if (!Intrinsics.areEqual(this.ssid, otherSsid)) {
            return false;
        }
        boolean otherCaptive = other.captive;
        if (this.captive != otherCaptive) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: SSID "a" with captive true gives 97*31 + 1 = 3008.
        int result = this.ssid.hashCode() * 31;
        int iHashCode = this.captive ? 1 : this.captive ? 1 : 0;
        return result + iHashCode;
    }
}
