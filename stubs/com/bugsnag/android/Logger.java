// Stand-in for the Bugsnag Android crash reporter (com.bugsnag.android), which no registry here serves.
package com.bugsnag.android;

/** The reporter's own log. */
public interface Logger {
    void w(String msg);
}
