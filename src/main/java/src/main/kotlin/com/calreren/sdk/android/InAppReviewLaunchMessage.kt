package com.calreren.sdk.android

/**
 * A fixed log message, logged when the in-app review is launched.
 */
private object InAppReviewLaunchMessage : () -> String {
    override fun invoke(): String = "inAppReview(): Launching in-app review"
}
