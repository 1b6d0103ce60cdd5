/*
 * Gives a base web action handler whose three handler methods are final and do nothing. It offers
 * no share action, ignores web messages, and returns no action for any params.
 */
package com.calreren.sdk.location.beacons;

import com.calreren.sdk.actiondata.ActionParams;
import com.calreren.sdk.actiondata.ActionPerformer;
import com.calreren.sdk.infra.WebActionHandler;

import java.util.Map;

import beaconsupport.BeaconsExtensionCompanion;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;

public abstract class JGOBeaconsExtension implements WebActionHandler {
    public static final BeaconsExtensionCompanion Companion = new BeaconsExtensionCompanion();

    @Override
    public final Function2 getShareAction() {
        return null;
    }

    @Override
    public final void onWebMessage(Map map) {
    }

    @Override
    public final ActionPerformer getAction(ActionParams params) {
        // params must be non-null even though the result is always null.
        Intrinsics.checkNotNullParameter(params, "params");
        return null;
    }
}
