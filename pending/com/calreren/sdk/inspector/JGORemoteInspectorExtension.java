/*
 * Abstract base that fills both handler interfaces with final members that do nothing: web
 * messages are ignored, and both the action and the share action are always null.
 */
package com.calreren.sdk.inspector;

import kotlin.jvm.internal.Intrinsics;
import com.calreren.sdk.actiondata.ActionParams;
import com.calreren.sdk.actiondata.ActionPerformer;
import com.calreren.sdk.infra.WebActionHandler;

import java.util.Map;

public abstract class JGORemoteInspectorExtension implements WebActionHandler, InspectorHandler {

    @Override
    public final void onWebMessage(Map message) {}

    @Override
    public final ActionPerformer getAction(ActionParams params) {
        // Throws if params is null, even though the result is null either way.
        Intrinsics.checkNotNull(params, "params");
        return null;
    }

    @Override
    public final kotlin.jvm.functions.Function2 getShareAction() {
        return null;
    }
}
