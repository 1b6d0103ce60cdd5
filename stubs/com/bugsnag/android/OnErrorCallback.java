// Stand-in for the Bugsnag Android crash reporter (com.bugsnag.android), which no registry here serves.
package com.bugsnag.android;

/** Runs on each event before it is kept; returning false drops the event. */
public interface OnErrorCallback {
    boolean onError(Event event);
}
