/*
 * Implements WebActionHandler as an abstract base whose final members ignore incoming web messages
 * and return null for both the action lookup and the share-action lookup, so subclasses cannot
 * override them.
 */
package com.calreren.sdk.integration.xtremepush;

import com.calreren.sdk.actiondata.ActionParams;
import com.calreren.sdk.actiondata.ActionPerformer;
import com.calreren.sdk.infra.WebActionHandler;

import java.util.Map;

import w7.a_2;

public abstract class JGOXtremepushExtension implements WebActionHandler {
    public static final a_2 Companion = new a_2();
    @Override
    public final void onWebMessage(Map message) {
    }
    @Override
    public final ActionPerformer getAction(ActionParams params) {
        q7.a_2.z(params, "params");
        return null;
    }
    @Override
    public final ua.e_2 getShareAction() {
        return null;
    }
}
