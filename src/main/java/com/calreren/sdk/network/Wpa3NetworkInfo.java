/*
 * Describes a WPA3 Wi-Fi network by SSID, passphrase and captive flag; isActive reports the
 * captive flag and describe returns the SSID. Equality and hashing include the passphrase, while
 * toString masks it as "***" so the passphrase never appears in that string.
 */
package com.calreren.sdk.network;

import kotlin.jvm.internal.Intrinsics;

public final class Wpa3NetworkInfo extends RequestState {
    public final String ssid;
    public final boolean captive;
    public final String passphrase;

    public Wpa3NetworkInfo(String ssid, String passphrase, boolean captive) {
        Intrinsics.checkNotNullParameter(ssid, "ssid");
        Intrinsics.checkNotNullParameter(passphrase, "passphrase");
        this.ssid = ssid;
        this.captive = captive;
        this.passphrase = passphrase;
    }

    @Override
    public final boolean isActive() {
        return this.captive;
    }

    @Override
    public final String describe() {
        return this.ssid;
    }

    public final String toString() {
        return "WPA3(ssid=" + this.ssid + ", captive=" + this.captive + ", passphrase=***" + ')';
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Wpa3NetworkInfo)) {
            return false;
        }
        Wpa3NetworkInfo other = (Wpa3NetworkInfo) o;
        String otherSsid = other.ssid;
        if (!Intrinsics.areEqual(this.ssid, otherSsid)) {
            return false;
        }
        boolean otherCaptive = other.captive;
        if (this.captive != otherCaptive) {
            return false;
        }
        String otherPassphrase = other.passphrase;
        if (!Intrinsics.areEqual(this.passphrase, otherPassphrase)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Example: SSID "a", captive false and passphrase "b" give (97*31 + 0)*31 + 98 = 93315.
        int result = this.ssid.hashCode() * 31;
        int iHashCode = this.captive ? 1 : this.captive ? 1 : 0;
        int result2 = (result + iHashCode) * 31;
        return result2 + this.passphrase.hashCode();
    }
}
