package com.calreren.sdk.ui;

import callbacks.ValueProvider;

/**
 * Wraps one value provider, and the reference cannot change after construction.
 */
public final class ValueHolder {
    public final ValueProvider value;

    public ValueHolder(ValueProvider value) {
        this.value = value;
    }
}
