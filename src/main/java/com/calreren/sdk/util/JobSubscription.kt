package com.calreren.sdk.util

import kotlinx.coroutines.Job

/** A subscription whose cancel cancels [job]. */
class JobSubscription(private val job: Job) : Subscription {
    override fun cancel() {
        job.cancel()
    }
}
