package com.calreren.sdk.keypr;

import com.calreren.sdk.actiondata.ActionContext;
import com.calreren.sdk.actiondata.ActionParams;
import com.calreren.sdk.actiondata.ActionPerformer;
import com.calreren.sdk.actiondata.JGOActionType;
import com.calreren.sdk.infra.JGOExtension;
import com.keypr.sdk.KeyprClient;
import com.keypr.sdk.KeyprException;

import java.util.Map;

/**
 * The Keypr integration: KEYPR_CHECKIN and KEYPR_CHECKOUT get the check-in and check-out actions,
 * which ask the Keypr client for the reservation. A refusal is logged and kept as lastError.
 */
public final class JGOKeyprExtension implements JGOExtension {
    private final KeyprClient client = new KeyprClient();
    /** Why the last request was refused, or null after a success. */
    public volatile String lastError;

    final void checkIn(KeyprId reservation, ActionContext context) {
        try {
            this.client.checkIn(reservation.id);
            this.lastError = null;
        } catch (KeyprException e) {
            refused("JGOADKeyprCheckIn", e, context);
        }
    }

    final void checkOut(KeyprId reservation, ActionContext context) {
        try {
            this.client.checkOut(reservation.id);
            this.lastError = null;
        } catch (KeyprException e) {
            refused("JGOADKeyprCheckOut", e, context);
        }
    }

    private void refused(String tag, KeyprException e, ActionContext context) {
        this.lastError = e.getMessage();
        context.logger.log(tag, e, () -> "refused: " + e.getMessage());
    }

    @Override
    public final ActionPerformer getAction(ActionParams params) {
        if (params.actionType == JGOActionType.KEYPR_CHECKIN) {
            return new CheckInAction(params, this);
        }
        if (params.actionType == JGOActionType.KEYPR_CHECKOUT) {
            return new CheckOutAction(params, this);
        }
        return null;
    }

    @Override
    public final void onWebMessage(Map data) {
    }

    @Override
    public final kotlin.jvm.functions.Function2 getShareAction() {
        return null;
    }
}
