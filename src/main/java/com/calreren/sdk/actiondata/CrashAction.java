/*
 * An action that always fails: perform throws a RuntimeException without touching the context or
 * continuation, and toString reports CRASH.
 */
package com.calreren.sdk.actiondata;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/** Throws a simulated error when performed. */
public final class CrashAction implements ActionPerformer {
    @Override
    public final Object perform(ActionContext context, Continuation continuation) {
        throw new RuntimeException("Simulated Error");
    }

    @Override
    public final String toString() {
        return "CRASH";
    }
}
