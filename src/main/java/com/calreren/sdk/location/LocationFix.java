/*
 * Immutable location sample holding position, motion, timestamp and provider. The value -1000 in
 * latitude or longitude marks an unusable fix, as in UNKNOWN. toReportString packs altitude,
 * accuracy, speed, bearing, timestamp and provider into one slash-separated string.
 * toReportStringIfValid and toCoordinateString return null unless both coordinates are above
 * -1000. equals and hashCode compare float bit patterns, so the two stay consistent for NaN and
 * signed zero.
 */
package com.calreren.sdk.location;

import com.calreren.sdk.util.StringUtils;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class LocationFix {
    public static final LocationFixFormatter Companion = new LocationFixFormatter();
    /**
     * Every float is the -1000 sentinel and the provider is null, so both validity checks below
     * reject this instance.
     */
    public static final LocationFix UNKNOWN = new LocationFix(-1000.0f, -1000.0f, -1000.0f, -1000.0f, -1000.0f, -1000.0f, 0L, null);
    public final float latitude;
    public final float longitude;
    public final float altitude;
    public final float accuracy;
    public final float bearing;
    public final float speed;
    public final long timestamp;
    public final String provider;

    public LocationFix(float latitude, float longitude, float altitude, float accuracy, float bearing, float speed, long timestamp, String provider) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
        this.accuracy = accuracy;
        this.bearing = bearing;
        this.speed = speed;
        this.timestamp = timestamp;
        this.provider = provider;
    }

    /**
     * Produces "altitude/accuracy/0/speed/bearing/timestamp/provider". Altitude, speed and bearing
     * are rounded, with non-finite values becoming 0. Accuracy is formatted by
     * StringUtils.formatFloat with 2 digits. The third field is always the literal 0. Example:
     * altitude 12.6, speed 1.4, bearing 90.2, timestamp 100, provider "gps" gives
     * "13/<accuracy>/0/1/90/100/gps". A null provider is appended as "null".
     */
    public final String toReportString() {
        LocationFixFormatter locationFixFormatter = Companion;
        int roundFinite = LocationFixFormatter.roundFinite(locationFixFormatter, this.altitude);
        Map swappableChars = StringUtils.swappableChars;
        String formatFloat = StringUtils.formatFloat(this.accuracy, 2);
        int roundFinite2 = LocationFixFormatter.roundFinite(locationFixFormatter, this.speed);
        int roundFinite3 = LocationFixFormatter.roundFinite(locationFixFormatter, this.bearing);
        long j = this.timestamp;
        String str = this.provider;
        StringBuilder sb = new StringBuilder();
        sb.append(roundFinite);
        sb.append('/');
        sb.append(formatFloat);
        sb.append('/');
        sb.append('0');
        sb.append('/');
        sb.append(roundFinite2);
        sb.append('/');
        sb.append(roundFinite3);
        sb.append('/');
        sb.append(j);
        sb.append('/');
        sb.append(str);
        return sb.toString();
    }

    public final String toReportStringIfValid() {
        // Both coordinates must exceed -1000. A NaN coordinate also fails, because comparisons
        // with NaN are false.
        if (this.latitude > -1000.0f && this.longitude > -1000.0f) {
            return toReportString();
        }
        return null;
    }

    /**
     * Uses Float's default text form, so latitude 48.1 and longitude 11.5 give "48.1,11.5";
     * invalid fixes give null.
     */
    public final String toCoordinateString() {
        if (this.latitude > -1000.0f && this.longitude > -1000.0f) {
            StringBuilder sb = new StringBuilder();
            sb.append(this.latitude);
            sb.append(',');
            sb.append(this.longitude);
            return sb.toString();
        }
        return null;
    }

    @Override
    public final int hashCode() {
        // Float.hashCode returns floatToIntBits, so every float field is hashed the same way. This
        // matches equals, which uses Float.compare.
        int e = (Float.hashCode(this.longitude) + Float.floatToIntBits(this.latitude) * 31) * 31;
        int e2 = (Float.hashCode(this.altitude) + e) * 31;
        int e3 = (Float.hashCode(this.accuracy) + e2) * 31;
        int e4 = (Float.hashCode(this.bearing) + e3) * 31;
        int e5 = (Float.hashCode(this.speed) + e4) * 31;
        String str = this.provider;
        return (e5 + Long.hashCode(this.timestamp)) * 31 + (str == null ? 0 : str.hashCode());
    }

    @Override
    public final String toString() {
        float f = this.latitude;
        float f2 = this.longitude;
        float f3 = this.altitude;
        float f4 = this.accuracy;
        float f5 = this.bearing;
        float f6 = this.speed;
        long j = this.timestamp;
        String str = this.provider;
        StringBuilder sb = new StringBuilder("JGOLocationFix(latitude=");
        sb.append(f);
        sb.append(", longitude=");
        sb.append(f2);
        sb.append(", altitude=");
        sb.append(f3);
        sb.append(", accuracy=");
        sb.append(f4);
        sb.append(", bearing=");
        sb.append(f5);
        sb.append(", speed=");
        sb.append(f6);
        sb.append(", timestamp=");
        sb.append(j);
        sb.append(", provider=");
        return sb.append(str).append(')').toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LocationFix)) {
            return false;
        }
        LocationFix locationFix = (LocationFix) obj;
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which agrees
        // with the bit-based hashCode.
        if (Float.compare(this.latitude, locationFix.latitude) == 0 && Float.compare(this.longitude, locationFix.longitude) == 0 && Float.compare(this.altitude, locationFix.altitude) == 0 && Float.compare(this.accuracy, locationFix.accuracy) == 0 && Float.compare(this.bearing, locationFix.bearing) == 0 && Float.compare(this.speed, locationFix.speed) == 0 && this.timestamp == locationFix.timestamp && Intrinsics.areEqual(this.provider, locationFix.provider)) {
            return true;
        }
        return false;
    }
}
