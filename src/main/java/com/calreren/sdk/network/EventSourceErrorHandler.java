/*
 * Decides, for each connection error of the event source, whether it should continue. An HTTP 204
 * No Content response is logged at debug level and shuts the source down. Any other error lets the
 * source proceed with its usual handling.
 */
package com.calreren.sdk.network;

import kotlin.jvm.internal.Intrinsics;

import com.calreren.sdk.infra.Logger3;
import com.launchdarkly.eventsource.ConnectionErrorHandler;
import com.launchdarkly.eventsource.UnsuccessfulResponseException;

public final class EventSourceErrorHandler implements ConnectionErrorHandler {
    public final NetworkLogger owner;

    public EventSourceErrorHandler(NetworkLogger owner) {
        this.owner = owner;
    }

    @Override
    public final ConnectionErrorHandler.Action onConnectionError(Throwable t) {
        NetworkLogger owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // Only this status stops the stream; other unsuccessful codes and all other throwables
        // fall through to PROCEED.
        if (t instanceof UnsuccessfulResponseException && ((UnsuccessfulResponseException) t).getCode() == 204) {
            JGOOkHttpEventSourceFactoryHttp204 logAction = JGOOkHttpEventSourceFactoryHttp204.INSTANCE;
            Logger3 logger = owner.logger;
            Logger3.debugMessage(logger, "JGOEventSource", logAction);
            return ConnectionErrorHandler.Action.SHUTDOWN;
        }
        return ConnectionErrorHandler.Action.PROCEED;
    }
}
