/*
 * Adapts the event-source library's Logger calls to the SDK's Logger3, taken from the owning
 * NetworkLogger. Each method wraps its message, and any arguments, in a small log action object.
 * It then forwards that object under the "JGOEventSource" tag at the matching level, with null as
 * the second argument.
 */
package com.calreren.sdk.network;

import kotlin.jvm.internal.Intrinsics;

import com.calreren.sdk.infra.Logger3;
import com.launchdarkly.eventsource.Logger;

public final class EventSourceLogger implements Logger {
    public final NetworkLogger owner;

    public EventSourceLogger(NetworkLogger owner) {
        this.owner = owner;
    }

    /**
     * The msg argument is ignored. The output always uses the fixed "readyState change: {} -> {}"
     * pattern, filled with from and to.
     */
    public final void debug(String msg, Object from, Object to) {
        JGOOkHttpEventSourceFactoryDebugFormat2 logAction = new JGOOkHttpEventSourceFactoryDebugFormat2("readyState change: {} -> {}", from, to);
        Logger3 logger = owner.logger;
        logger.debug("JGOEventSource", null, logAction);
    }

    /**
     * The message and its single argument are passed together to the log action rather than being
     * combined here.
     */
    public final void debug(String msg, Object arg) {
        JGOOkHttpEventSourceFactoryDebugFormat logAction = new JGOOkHttpEventSourceFactoryDebugFormat(msg, arg);
        Logger3 logger = owner.logger;
        logger.debug("JGOEventSource", null, logAction);
    }

    public final void error(String msg) {
        Intrinsics.checkNotNullParameter(msg, "message");
        JGOOkHttpEventSourceFactoryError logAction = new JGOOkHttpEventSourceFactoryError(msg);
        Logger3 logger = owner.logger;
        logger.error("JGOEventSource", null, logAction);
    }

    public final void info(String msg) {
        Intrinsics.checkNotNullParameter(msg, "message");
        JGOOkHttpEventSourceFactoryInfo logAction = new JGOOkHttpEventSourceFactoryInfo(msg);
        Logger3 logger = owner.logger;
        logger.info("JGOEventSource", null, logAction);
    }

    public final void warn(String msg) {
        Intrinsics.checkNotNullParameter(msg, "message");
        JGOOkHttpEventSourceFactoryWarn logAction = new JGOOkHttpEventSourceFactoryWarn(msg);
        Logger3 logger = owner.logger;
        logger.warn("JGOEventSource", null, logAction);
    }
}
