// Stand-in for the Bugsnag Android crash reporter (com.bugsnag.android), which no registry here serves.
package com.bugsnag.android;

import java.util.Collections;
import java.util.Set;

/** The reporter's settings: the API key, the project's packages and the error kinds it captures. */
public class Configuration {
    private final String apiKey;
    private Set<String> projectPackages = Collections.emptySet();
    private final EnabledErrorTypes enabledErrorTypes = new EnabledErrorTypes();

    /** Throws when no API key is given. */
    public Configuration(String apiKey) {
        if (apiKey == null || apiKey.isEmpty()) {
            throw new IllegalArgumentException("No Bugsnag API Key set");
        }
        this.apiKey = apiKey;
    }

    public String getApiKey() {
        return apiKey;
    }

    public Set<String> getProjectPackages() {
        return projectPackages;
    }

    public void setProjectPackages(Set<String> projectPackages) {
        this.projectPackages = projectPackages;
    }

    public EnabledErrorTypes getEnabledErrorTypes() {
        return enabledErrorTypes;
    }
}
