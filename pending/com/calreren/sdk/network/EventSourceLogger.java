package com.calreren.sdk.network;

import checks.Preconditions2;

import com.calreren.sdk.infra.Logger3;
import com.launchdarkly.eventsource.ReadyState;

/**
 * Routes event-stream log calls to the owner's logger, all tagged "JGOEventSource".
 */
public final class EventSourceLogger {
    public final NetworkLogger owner;

    public EventSourceLogger(NetworkLogger owner) {
        this.owner = owner;
    }

    public final void logStateChange(ReadyState from, ReadyState to) {
        // The template and both states go to the log action as they are; nothing is formatted
        // here.
        JGOOkHttpEventSourceFactory$createEventSource$1$4$debug$2 logAction = new JGOOkHttpEventSourceFactory$createEventSource$1$4$debug$2("readyState change: {} -> {}", from, to);
        Logger3 logger = owner.logger;
        logger.debug("JGOEventSource", null, logAction);
    }

    public final void logDebug(String msg, Object arg) {
        // Unlike the error, info and warn methods, msg and arg are not checked for null.
        JGOOkHttpEventSourceFactory$createEventSource$1$4$debug$1 logAction = new JGOOkHttpEventSourceFactory$createEventSource$1$4$debug$1(msg, arg);
        Logger3 logger = owner.logger;
        logger.debug("JGOEventSource", null, logAction);
    }

    public final void logError(String msg) {
        // The error, info and warn entries reject a null message before building the log action.
        Preconditions2.checkParameterNotNull(msg, "message");
        JGOOkHttpEventSourceFactory$createEventSource$1$4$error$1 logAction = new JGOOkHttpEventSourceFactory$createEventSource$1$4$error$1(msg);
        Logger3 logger = owner.logger;
        logger.error("JGOEventSource", null, logAction);
    }

    public final void logInfo(String msg) {
        Preconditions2.checkParameterNotNull(msg, "message");
        JGOOkHttpEventSourceFactory$createEventSource$1$4$info$1 logAction = new JGOOkHttpEventSourceFactory$createEventSource$1$4$info$1(msg);
        Logger3 logger = owner.logger;
        logger.info("JGOEventSource", null, logAction);
    }

    public final void logWarn(String msg) {
        Preconditions2.checkParameterNotNull(msg, "message");
        JGOOkHttpEventSourceFactory$createEventSource$1$4$warn$1 logAction = new JGOOkHttpEventSourceFactory$createEventSource$1$4$warn$1(msg);
        Logger3 logger = owner.logger;
        logger.warn("JGOEventSource", null, logAction);
    }
}
