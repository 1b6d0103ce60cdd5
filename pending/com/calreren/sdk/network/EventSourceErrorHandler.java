package com.calreren.sdk.network;

import checks.Preconditions2;

import com.calreren.sdk.infra.Logger3;
import com.launchdarkly.eventsource.ConnectionErrorHandler$Action;
import com.launchdarkly.eventsource.UnsuccessfulResponseException;

import eventsource.ConnectionErrorListener;

/**
 * Turns an HTTP 204 into a shutdown of the event stream; every other error returns PROCEED.
 */
public final class EventSourceErrorHandler implements ConnectionErrorListener {
    public final NetworkLogger owner;

    public EventSourceErrorHandler(NetworkLogger owner) {
        this.owner = owner;
    }

    @Override
    public final ConnectionErrorHandler$Action onConnectionError(Exception t) {
        NetworkLogger owner = this.owner;
        // The owner is checked on every call rather than in the constructor.
        Preconditions2.checkParameterNotNull(owner, "this$0");
        // Other status codes and non-HTTP errors fall through to PROCEED.
        if (t instanceof UnsuccessfulResponseException && ((UnsuccessfulResponseException) t).getCode() == 204) {
            JGOOkHttpEventSourceFactory$createEventSource$1$3$1 logAction = JGOOkHttpEventSourceFactory$createEventSource$1$3$1.INSTANCE;
            Logger3 logger = owner.logger;
            Logger3.debugMessage(logger, "JGOEventSource", logAction);
            return ConnectionErrorHandler$Action.SHUTDOWN;
        }
        return ConnectionErrorHandler$Action.PROCEED;
    }
}
