package com.calreren.sdk.util;

import kotlinx.coroutines.flow.Flow;

/**
 * A flow of values that observers collect.
 */
public final class ObservableFlow {
    public final Flow flow;

    public ObservableFlow(Flow flow) {
        this.flow = flow;
    }
}
