package com.calreren.sdk.infra;

public final class CoroutineHolder {
    
    public final kotlinx.coroutines.Job job;
    
    /**
     * job is stored as given and is not null-checked.
     */
    public CoroutineHolder(kotlinx.coroutines.Job job) {
        super();
        
        this.job = job;
    }

    /** The job, to wait for the work to complete. */
    public final kotlinx.coroutines.Job getCompletion() {
        return this.job;
    }
    
}
