/*
 * Screen view analytics event with a required screen name and an optional screen id, compared and
 * hashed on both fields.
 */
package com.calreren.sdk.report;

public final class ScreenViewReportEvent implements ActionInstance {
    public final String screenName;

    public final String screenId;

    public ScreenViewReportEvent(
            String screenName,
            String screenId
    ) {
        super();
        // screenName must be non-null; screenId may be null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(screenName, "screenName");
        this.screenName = screenName;
        this.screenId = screenId;
    }

    @Override
    public final String toString() {
        // Gives, for example, "ScreenView(screenName=home, screenId=null)".
        return "ScreenView(screenName=" + screenName + ", screenId=" + screenId + ')';
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ScreenViewReportEvent)) {
            return false;
        } else {
            ScreenViewReportEvent that = (ScreenViewReportEvent) other;
            String otherName = that.screenName;
            if (!kotlin.jvm.internal.Intrinsics.areEqual(screenName, otherName)) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(screenId, that.screenId)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final int hashCode() {
        // A null id adds 0; for example, name "a" (hash 97) with no id gives 97 * 31 = 3007.
        return screenName.hashCode() * 31 + (screenId == null ? 0 : screenId.hashCode());
    }
}
