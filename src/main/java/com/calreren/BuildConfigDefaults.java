/*
 * Holds build-time configuration defaults as a plain string-to-string map filled in by the
 * constructor. Every value, including the three boolean feature switches, is stored as text, so
 * readers must parse "true" or "false" themselves.
 */
package com.calreren;

import java.util.HashMap;

class BuildConfigDefaults extends HashMap<String, String> {
    public BuildConfigDefaults() {
        put("apiKey", "YOUR_API_KEY");
        put("websiteUrl", "https://www.casino-app.example/");
        put("submitUrl", "https://server.example/v2/submit");
        put("logListUrl", "https://assets.example/static/loglist.sig-json");
        put("splashLoaderBar", "#e5d47d");
        put("fbAppId", "YOUR_FACEBOOK_APP_ID");
        put("supportUSB", "false");
        put("supportOasis", "false");
        put("supportStationCasinosSSO", "false");
    }
}
