/*
 * Cancellable handle for a registered observation, as collected by SubscriptionManager.
 */
package com.calreren.sdk.util;

public interface Subscription {
    void cancel();
}
