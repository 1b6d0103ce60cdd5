/*
 * Holds a non-null ProducerScope given at construction, so it can be passed around and later used
 * to send values.
 */
package com.calreren.sdk.util;

import kotlin.jvm.internal.Intrinsics;

public final class ProducerHolder {
    public final kotlinx.coroutines.channels.ProducerScope producer;

    public ProducerHolder(kotlinx.coroutines.channels.ProducerScope producer) {
        Intrinsics.checkNotNullParameter(producer, "producer");
        this.producer = producer;
    }
}
