/*
 * Exposes an action's cause type, a box, launch-URI parameters and a label through four getters
 * with no setters.
 */
package com.calreren.sdk.actiondata;

public interface ActionData {
    public abstract JGOCauseType getCauseType();

    public abstract com.calreren.sdk.box.Box getStatus();

    public abstract com.calreren.sdk.box.params.LaunchUriParams getPayload();

    public abstract String getLabel();
}
