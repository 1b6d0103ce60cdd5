/*
 * Adapts a coroutine Job to Subscription, so cancelling the subscription cancels the job without a
 * cause.
 */
package com.calreren.sdk.util;

import kotlinx.coroutines.Job;

public final class JobCanceller implements Subscription {
    public final Job job;

    public JobCanceller(Job job) {
        this.job = job;
    }

    @Override
    public final void cancel() {
        Job job = this.job;
        job.cancel(null);
    }
}
