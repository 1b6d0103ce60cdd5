package com.calreren.sdk.util;

import checks.Preconditions2;

public final class ProducerHolder {
    public final kotlinx.coroutines.channels.n_2 producer;

    public ProducerHolder(kotlinx.coroutines.channels.n_2 producer) {
        Preconditions2.checkNotNullParameter(producer, "producer");
        this.producer = producer;
    }
}
