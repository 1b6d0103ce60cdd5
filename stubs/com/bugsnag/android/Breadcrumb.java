// Stand-in for the Bugsnag Android crash reporter (com.bugsnag.android), which no registry here serves.
package com.bugsnag.android;

import java.util.Map;

/** One breadcrumb a client keeps: its message, type and metadata. */
public final class Breadcrumb {
    private final String message;
    private final BreadcrumbType type;
    private final Map<String, ?> metadata;

    Breadcrumb(String message, BreadcrumbType type, Map<String, ?> metadata) {
        this.message = message;
        this.type = type;
        this.metadata = metadata;
    }

    public String getMessage() {
        return message;
    }

    public BreadcrumbType getType() {
        return type;
    }

    public Map<String, ?> getMetadata() {
        return metadata;
    }
}
