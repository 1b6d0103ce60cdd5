package com.calreren.sdk.android

/**
 * A fixed log message: the in-app review could not launch because there was no main activity.
 */
private object NoMainActivityMessage : () -> String {
    override fun invoke(): String = "inAppReview(): Launch failed, no main activity"
}
