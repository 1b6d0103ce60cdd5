// Stand-in for the Bugsnag Android crash reporter (com.bugsnag.android), which no registry here serves.
package com.bugsnag.android;

import android.os.Bundle;

/** Reads a configuration from the application's manifest metadata. */
public class ManifestConfigLoader {
    static final String API_KEY = "com.bugsnag.android.API_KEY";

    /** The key from the metadata wins over userSuppliedApiKey; with neither the load throws. */
    public Configuration load(Bundle data, String userSuppliedApiKey) {
        String apiKey = data == null ? null : data.getString(API_KEY, userSuppliedApiKey);
        return new Configuration(apiKey == null ? userSuppliedApiKey : apiKey);
    }
}
