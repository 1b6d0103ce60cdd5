package com.calreren;

import java.util.Map;

/**
 * The build's configuration of the app's property: the values of BuildConfigDefaults, overridden
 * (or added to) by every system property "calreren.<key>" that is set; for example
 * -Dcalreren.websiteUrl=http://127.0.0.1:8080/ points the app at another content server.
 */
public final class AppConfig {
    private static final String PREFIX = "calreren.";
    public static final Map<String, String> config = load();

    private AppConfig() {
    }

    private static Map<String, String> load() {
        Map<String, String> values = new BuildConfigDefaults();
        for (String name : System.getProperties().stringPropertyNames()) {
            if (name.startsWith(PREFIX)) {
                values.put(name.substring(PREFIX.length()), System.getProperty(name));
            }
        }
        return values;
    }
}
