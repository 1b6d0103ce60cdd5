package com.calreren.sdk.util;

/**
 * A source of events that observers can subscribe to.
 */
public abstract class ObservableSource
{
    /**
     * Subscribes an observer to receive events from this source.
     *
     * @return the subscription for the given observer
     */
    public abstract Subscription subscribe(Observer observer);
}
