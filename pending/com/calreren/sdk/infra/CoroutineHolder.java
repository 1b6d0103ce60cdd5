package com.calreren.sdk.infra;

public final class CoroutineHolder {
    
    public final kotlinx.coroutines.d1_2 job;
    
    /**
     * job is stored as given and is not null-checked.
     */
    public CoroutineHolder(kotlinx.coroutines.u1_2 job) {
        super();
        
        this.job = job;
    }
    
}
