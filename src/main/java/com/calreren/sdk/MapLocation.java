/*
 * A value action holding an optional search query, latitude, longitude and zoom for showing a map;
 * every field may be null. equals compares all four with null-safe checks. hashCode folds them in
 * the same order with 31 as multiplier, taking 0 for each null.
 */
package com.calreren.sdk;

import kotlin.jvm.internal.Intrinsics;

public final class MapLocation extends JGOAction {
    public final String query;
    public final Double lat;
    public final Double lng;
    public final Integer zoom;

    public MapLocation(String query, Double lat, Double lng, Integer zoom) {
        super();
        this.query = query;
        this.lat = lat;
        this.lng = lng;
        this.zoom = zoom;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MapLocation)) {
            return false;
        }
        MapLocation mapLocation = (MapLocation) obj;
        // The boxed Double values are compared through equals, so two NaN latitudes count as equal
        // while 0.0 and -0.0 do not.
        if (!Intrinsics.areEqual(this.query, mapLocation.query) || !Intrinsics.areEqual(this.lat, mapLocation.lat) || !Intrinsics.areEqual(this.lng, mapLocation.lng) || !Intrinsics.areEqual(this.zoom, mapLocation.zoom)) {
            return false;
        }
        return true;
    }

    /**
     * Each earlier term is multiplied by 31 before the next is added. With every field null the
     * hash is 0. With only zoom set to 12, the zero terms stay zero and the result is 12.
     */
    public final int hashCode() {
        int hashCode;
        int hashCode2;
        int hashCode3;
        String str = this.query;
        int i2 = 0;
        if (str == null) {
            hashCode = 0;
        } else {
            hashCode = str.hashCode();
        }
        int i3 = hashCode * 31;
        Double lat = this.lat;
        if (lat == null) {
            hashCode2 = 0;
        } else {
            hashCode2 = lat.hashCode();
        }
        int i4 = (i3 + hashCode2) * 31;
        Double lng = this.lng;
        if (lng == null) {
            hashCode3 = 0;
        } else {
            hashCode3 = lng.hashCode();
        }
        int i5 = (i4 + hashCode3) * 31;
        Integer zoom = this.zoom;
        if (zoom != null) {
            i2 = zoom.hashCode();
        }
        return i5 + i2;
    }

    public final String toString() {
        // The text is labelled Map rather than with the class name.
        StringBuilder sb = new StringBuilder("Map(query=");
        sb.append(this.query);
        sb.append(", lat=");
        sb.append(this.lat);
        sb.append(", lng=");
        sb.append(this.lng);
        sb.append(", zoom=");
        sb.append(this.zoom);
        sb.append(')');
        return sb.toString();
    }
}
