/*
 * Holds one analytics event's name and property map, as AnalyticsTracker publishes it; toString
 * prints both.
 */
package com.calreren.sdk.report;

import java.util.Map;

/**
 * An analytics event: its name and properties.
 */
public final class AnalyticsEvent {
    public final String name;
    /**
     * The map given is kept, not copied.
     */
    public final Map properties;

    public AnalyticsEvent(String name, Map properties) {
        this.name = name;
        this.properties = properties;
    }

    public final String toString() {
        return "AnalyticsEvent(name=" + this.name + ", properties=" + this.properties + ")";
    }
}
