/*
 * Puts one of two behaviours behind a single ActionPerformer, chosen by kind. Kind 0 forwards
 * perform to a wrapped performer and names itself after the parameters' action type. Any other
 * kind disconnects a wrapped MTS extension, using the integer resolved from the parameters' first
 * action, and names itself MTS_DISCONNECT.
 */
package com.calreren.sdk.integration.igt;

import com.calreren.sdk.actiondata.ActionContext;
import com.calreren.sdk.actiondata.ActionParams;
import com.calreren.sdk.actiondata.ActionPerformer;

import com.calreren.sdk.integration.mts.JGOMTSExtension;

import kotlin.coroutines.Continuation;

import com.calreren.sdk.actiondata.CollectionFactory;

public final class IGTConnectionAction implements ActionPerformer {
    public final int kind;
    public final ActionParams slot;
    /**
     * Holds an ActionPerformer for kind 0 and a JGOMTSExtension for any other kind; the casts in
     * perform throw if the stored type does not match the kind.
     */
    public final Object wrapped;

    /** The IGT wrapper (kind 0) around an action. */
    public IGTConnectionAction(Object obj, ActionParams actionParams) {
        this(obj, actionParams, 0);
    }

    public IGTConnectionAction(Object obj, ActionParams actionParams, int i2) {
        this.kind = i2;
        this.slot = actionParams;
        this.wrapped = obj;
    }

    @Override
    public final Object perform(ActionContext actionContext, Continuation continuation) {
        int i2 = this.kind;
        Object obj = this.wrapped;
        switch (i2) {
            case 0:
                return ((ActionPerformer) obj).perform(actionContext, continuation);
            default:
                // The second argument is whatever asInt resolves from createAction(0), so it may
                // be null.
                JGOMTSExtension.disconnect((JGOMTSExtension) obj, CollectionFactory.asInt(this.slot.createAction(0)));
                // Returns Unit at once, so this branch never suspends.
                return kotlin.Unit.INSTANCE;
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 0:
                return this.slot.actionType.name();
            default:
                return "MTS_DISCONNECT";
        }
    }
}
