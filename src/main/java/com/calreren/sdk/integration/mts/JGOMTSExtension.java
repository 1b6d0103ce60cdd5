package com.calreren.sdk.integration.mts;

import com.calreren.sdk.actiondata.ActionParams;
import com.calreren.sdk.actiondata.ActionPerformer;
import com.calreren.sdk.actiondata.JGOActionType;
import com.calreren.sdk.infra.JGOExtension;
import com.calreren.sdk.integration.igt.IGTConnectionAction;

import java.util.Map;

/**
 * The MTS slot link: MTS_DISCONNECT gets the disconnect action, which ends the link to the slot it
 * names (or to any slot when it names none) and stops the discovery.
 */
public final class JGOMTSExtension implements JGOExtension {
    /** The linked slot, or null. */
    public volatile Integer slot;
    public volatile JGOMTSAdapter$ConnectionEvent connection = JGOMTSAdapter$ConnectionEvent.DISCONNECT;
    public volatile JGOMTSAdapter$DiscoveryState discovery = JGOMTSAdapter$DiscoveryState.INACTIVE;

    /** Ends the link to slot; a link to another slot stays. */
    public static void disconnect(JGOMTSExtension extension, Integer slot) {
        if (slot != null && extension.slot != null && !slot.equals(extension.slot)) {
            return;
        }
        extension.slot = null;
        extension.connection = JGOMTSAdapter$ConnectionEvent.DISCONNECT;
        extension.discovery = JGOMTSAdapter$DiscoveryState.INACTIVE;
    }

    @Override
    public final ActionPerformer getAction(ActionParams params) {
        return params.actionType == JGOActionType.MTS_DISCONNECT ? new IGTConnectionAction(this, params, 1) : null;
    }

    @Override
    public final void onWebMessage(Map data) {
    }

    @Override
    public final kotlin.jvm.functions.Function2 getShareAction() {
        return null;
    }
}
