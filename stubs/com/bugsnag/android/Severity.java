// Stand-in for the Bugsnag Android crash reporter (com.bugsnag.android), which no registry here serves.
package com.bugsnag.android;

/** How serious a reported event is. */
public enum Severity {
    ERROR,
    WARNING,
    INFO
}
