/*
 * Base for web action handlers that fixes all three WebActionHandler callbacks as final no-ops.
 * getAction and getShareAction return null, and onWebMessage ignores its message, so subclasses
 * cannot change these three behaviours.
 */
package com.calreren.sdk.report;

import com.calreren.sdk.actiondata.ActionParams;
import com.calreren.sdk.actiondata.ActionPerformer;
import com.calreren.sdk.infra.WebActionHandler;

import java.util.Map;

public abstract class JGOAnalyticsExtension implements WebActionHandler {

    @Override
    public final ActionPerformer getAction(ActionParams params) {
        // Throws if params is null, even though the result is null either way.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(params, "params");
        return null;
    }

    @Override
    public final kotlin.jvm.functions.Function2 getShareAction() {
        return null;
    }

    @Override
    public final void onWebMessage(Map<String, ? extends Object> json) {
    }
}
