package com.calreren.sdk.actiondata;

/**
 * One item of the action queue: action params built from a scene definition, or an action the
 * SDK queued itself. Either one may carry its action type.
 */
public interface ActionData2 {
    JGOActionType getActionType();
}
