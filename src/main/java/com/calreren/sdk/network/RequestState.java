/*
 * Abstract base that requires subclasses to describe themselves and report whether they are
 * active.
 */
package com.calreren.sdk.network;

public abstract class RequestState {
    public abstract String describe();

    public abstract boolean isActive();
}
