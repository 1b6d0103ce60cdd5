package com.calreren.sdk.infra

/**
 * Tells whether the app's activity was left only to get a result from another activity.
 */
class ActivityMonitor {
    /** Set just before an activity is launched for its result. */
    @Volatile
    var launchingForResult: Boolean = false
}
