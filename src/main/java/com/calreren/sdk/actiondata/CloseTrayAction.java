/*
 * Hides the tray held by the action context and completes at once; toString gives the fixed tag
 * CLOSE_TRAY.
 */
package com.calreren.sdk.actiondata;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class CloseTrayAction implements ActionPerformer {
    @Override
    public final Object perform(ActionContext context, Continuation continuation) {
        context.tray.setVisible(false);
        return Unit.INSTANCE;
    }

    @Override
    public final String toString() {
        return "CLOSE_TRAY";
    }
}
