/*
 * Immutable record of one log call that ReportLogger publishes: level, event type, optional scene,
 * description and entries. equals compares enums by identity and the other fields with null-safe
 * equality. hashCode combines the same fields in the same order, counting nulls as 0, so equal
 * params hash equally.
 */
package com.calreren.sdk.report;

import com.calreren.sdk.box.params.NavStackEntry;

import java.util.Map;

public final class ReportParams {
    public final JGOReports$Level level;

    public final JGOReportEventType event;
    public final NavStackEntry sceneData;
    public final String description;
    public final Map optionalEntries;

    public ReportParams(
            JGOReports$Level level,
            JGOReportEventType event,
            NavStackEntry sceneData,
            String description,
            Map optionalEntries
    ) {
        super();
        // Only level and event are required; sceneData, description and entries may each be null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(level, "level");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(event, "event");
        this.level = level;
        this.event = event;
        this.sceneData = sceneData;
        this.description = description;
        this.optionalEntries = optionalEntries;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ReportParams)) {
            return false;
        } else {
            ReportParams that = (ReportParams) other;
            JGOReports$Level otherLevel = that.level;
            if (level != otherLevel) {
                return false;
            } else if (event != that.event) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(sceneData, that.sceneData)) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(description, that.description)) {
                return false;
            } else {
                return kotlin.jvm.internal.Intrinsics.areEqual(optionalEntries, that.optionalEntries);
            }
        }
    }

    @Override
    public final int hashCode() {
        int result = level.hashCode();
        // The full hash is (((level * 31 + event) * 31 + scene) * 31 + description) * 31 +
        // entries, with each null field counted as 0.
        int partial = (result * 31 + event.hashCode()) * 31 +
                (sceneData == null ? 0 : sceneData.hashCode());
        String text = description;
        int descriptionHash;
        if (text == null) {
            descriptionHash = 0;
        } else {
            descriptionHash = text.hashCode();
        }

        result = (partial * 31 + descriptionHash) * 31;
        Map entries = optionalEntries;
        int entriesHash;
        if (entries != null) {
            entriesHash = entries.hashCode();
        } else {
            entriesHash = 0;
        }

        return result + entriesHash;
    }

    @Override
    public final String toString() {
        // Gives, for example, "ReportParams(level=INFO, event=LOCATION, sceneData=null,
        // description=..., optionalEntries=null)".
        return "ReportParams(level=" + level + ", event=" + event + ", sceneData=" + sceneData + ", description=" + description + ", optionalEntries=" + optionalEntries + ")";
    }
}
