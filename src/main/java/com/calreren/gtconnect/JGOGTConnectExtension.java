package com.calreren.gtconnect;

import com.calreren.sdk.actiondata.ActionParams;
import com.calreren.sdk.actiondata.ActionPerformer;
import com.calreren.sdk.actiondata.JGOActionType;
import com.calreren.sdk.infra.JGOExtension;

import java.util.Map;

/**
 * The GT Connect integration: GT_DISCONNECT gets the disconnect action, which ends the link to
 * the slot the app is connected with.
 */
public final class JGOGTConnectExtension implements JGOExtension {
    /** The slot of the open link, or null when none is open. */
    public volatile Integer connectedSlot;

    /** Ends the open link, if any. */
    public final void disconnect() {
        this.connectedSlot = null;
    }

    @Override
    public final ActionPerformer getAction(ActionParams params) {
        return params.actionType == JGOActionType.GT_DISCONNECT ? new GTDisconnectAction(this) : null;
    }

    @Override
    public final void onWebMessage(Map data) {
    }

    @Override
    public final kotlin.jvm.functions.Function2 getShareAction() {
        return null;
    }
}
