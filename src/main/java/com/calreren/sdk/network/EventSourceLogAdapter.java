/*
 * LDLogAdapter and its Channel in one object: each log overload passes write a template, up to two
 * arguments and how many it holds, and write either forwards debug lines untouched or formats the
 * rest before choosing the logger method by level.
 */
package com.calreren.sdk.network;

import com.launchdarkly.logging.LDLogAdapter;
import com.launchdarkly.logging.LDLogLevel;
import com.launchdarkly.logging.SimpleFormat;

/**
 * Hands the event source's log lines to an EventSourceLogger by level: debug lines keep their
 * "{}" template and arguments, info, warn and error lines arrive formatted. Every level is
 * enabled; the logger decides what it writes.
 */
public final class EventSourceLogAdapter implements LDLogAdapter, LDLogAdapter.Channel {
    public final EventSourceLogger logger;

    public EventSourceLogAdapter(EventSourceLogger logger) {
        this.logger = logger;
    }

    @Override
    public LDLogAdapter.Channel newChannel(String name) {
        // Every channel name gets this same object, so the name is dropped and all channels share
        // one logger.
        return this;
    }

    @Override
    public boolean isEnabled(LDLogLevel level) {
        return level != LDLogLevel.NONE;
    }

    @Override
    public void log(LDLogLevel level, Object message) {
        // A plain message goes with a count of zero, so it is used as finished text; at debug
        // level it reaches the logger with one null argument.
        write(level, String.valueOf(message), null, null, 0);
    }

    @Override
    public void log(LDLogLevel level, String format, Object param) {
        write(level, format, param, null, 1);
    }

    @Override
    public void log(LDLogLevel level, String format, Object param1, Object param2) {
        write(level, format, param1, param2, 2);
    }

    @Override
    public void log(LDLogLevel level, String format, Object... params) {
        // Three or more arguments are formatted here, so such a debug line arrives already
        // formatted with a null argument, unlike the one- and two-argument overloads.
        write(level, SimpleFormat.format(format, params), null, null, 0);
    }

    private void write(LDLogLevel level, String format, Object param1, Object param2, int paramCount) {
        if (level == LDLogLevel.DEBUG) {
            if (paramCount == 2) {
                logger.debug(format, param1, param2);
            } else {
                logger.debug(format, param1);
            }
            return;
        }
        // A count of zero means format is already the finished text; otherwise the placeholders
        // are filled, e.g. "got {}" with 5 becomes "got 5".
        String message = paramCount == 2 ? SimpleFormat.format(format, param1, param2)
                : paramCount == 1 ? SimpleFormat.format(format, param1) : format;
        // NONE, or any level not named below, matches no branch and writes nothing.
        if (level == LDLogLevel.INFO) {
            logger.info(message);
        } else if (level == LDLogLevel.WARN) {
            logger.warn(message);
        } else if (level == LDLogLevel.ERROR) {
            logger.error(message);
        }
    }
}
