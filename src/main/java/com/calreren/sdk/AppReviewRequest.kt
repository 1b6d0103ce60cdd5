package com.calreren.sdk

/**
 * The in-app review request handed to the platform to launch, like the other [JGOAction] values.
 */
object AppReviewRequest : JGOAction()
