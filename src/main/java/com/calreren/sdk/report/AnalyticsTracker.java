package com.calreren.sdk.report;

import com.calreren.sdk.util.Observable;

/**
 * Tracks analytics events by publishing each on the reporter's events, which reach its logger.
 */
public final class AnalyticsTracker {
    public final Observable events;

    public AnalyticsTracker(Observable events) {
        this.events = events;
    }

    public final void track(AnalyticsEvent event) {
        this.events.publish(event);
    }
}
