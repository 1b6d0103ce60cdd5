package com.calreren.sdk.util;

import kotlinx.coroutines.u1_2;

public final class JobCanceller implements Subscription {
    public final kotlinx.coroutines.d1_2 job;

    public JobCanceller(u1_2 job) {
        this.job = job;
    }

    @Override
    public final void cancel() {
        kotlinx.coroutines.d1_2 job = this.job;
        job.b(null);
    }
}
