// Stand-in for the Bugsnag Android crash reporter (com.bugsnag.android), which no registry here serves.
package com.bugsnag.android;

import java.util.LinkedHashMap;
import java.util.Map;

/** One error report: the error, its severity and metadata by section. */
public final class Event {
    private final Throwable originalError;
    private Severity severity = Severity.WARNING;
    private final Map<String, Map<String, Object>> metadata = new LinkedHashMap<>();

    Event(Throwable originalError) {
        this.originalError = originalError;
    }

    public Throwable getOriginalError() {
        return originalError;
    }

    public Severity getSeverity() {
        return severity;
    }

    public void setSeverity(Severity severity) {
        this.severity = severity;
    }

    public void addMetadata(String section, String key, Object value) {
        metadata.computeIfAbsent(section, s -> new LinkedHashMap<>()).put(key, value);
    }

    /** The value under section and key, or null. */
    public Object getMetadata(String section, String key) {
        Map<String, Object> values = metadata.get(section);
        return values == null ? null : values.get(key);
    }
}
