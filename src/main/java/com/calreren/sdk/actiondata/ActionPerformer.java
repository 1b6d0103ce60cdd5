package com.calreren.sdk.actiondata;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * An {@link ActionPerformer} performs an app-state mutation.
 */
public interface ActionPerformer {
    /**
     * Executes the action on the {@code context}.
     */
    Object perform(ActionContext context, Continuation<Object> continuation);
}
