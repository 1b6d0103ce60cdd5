package com.calreren.sdk.util;

/**
 * Receives every value an ObservableSource publishes while subscribed.
 */
public interface Observer {
    void observe(Object data);
}
