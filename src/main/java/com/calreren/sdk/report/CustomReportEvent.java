/*
 * Value object for a custom analytics event: a name plus a data map, compared field by field.
 */
package com.calreren.sdk.report;

import java.util.Map;

public final class CustomReportEvent implements ActionInstance {
    public final String eventName;
    public final Map eventData;

    public CustomReportEvent(String eventName, Map eventData) {
        this.eventName = eventName;
        this.eventData = eventData;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof CustomReportEvent)) {
            return false;
        } else {
            CustomReportEvent that = (CustomReportEvent) other;
            String otherName = that.eventName;
            // areEqual is null-safe, so two events with null names compare equal here.
            if (!kotlin.jvm.internal.Intrinsics.areEqual(eventName, otherName)) {
                return false;
            } else {
                return kotlin.jvm.internal.Intrinsics.areEqual(eventData, that.eventData);
            }
        }
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier combination; for example, name "a" (hash 97) with an empty
        // map (hash 0) gives 97 * 31 + 0 = 3007.
        return eventName.hashCode() * 31 + eventData.hashCode();
    }

    @Override
    public final String toString() {
        // Gives, for example, "Custom(eventName=tap, eventData={id=1})".
        return "Custom(eventName=" + eventName + ", eventData=" + eventData + ")";
    }
}
