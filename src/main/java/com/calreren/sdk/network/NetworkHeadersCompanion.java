package com.calreren.sdk.network;

import java.util.HashMap;
import java.util.Map;

public final class NetworkHeadersCompanion {
    /**
     * The headers of a fence trigger's location: reportData's "location" goes as x-gps-location
     * and "location-extra" as x-location-extra. Missing entries send no header.
     */
    public final Map<String, String> locationHeaders(Map<String, String> reportData) {
        HashMap<String, String> headers = new HashMap<>();
        String location = reportData.get("location");
        if (location != null) {
            headers.put("x-gps-location", location);
        }
        String locationExtra = reportData.get("location-extra");
        if (locationExtra != null) {
            headers.put("x-location-extra", locationExtra);
        }
        return headers;
    }
}
