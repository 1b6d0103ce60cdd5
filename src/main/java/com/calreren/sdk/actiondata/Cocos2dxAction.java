/*
 * Action performer whose perform has no effect and completes at once with Unit; toString reports
 * COCOS2DX.
 */
package com.calreren.sdk.actiondata;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class Cocos2dxAction implements ActionPerformer {
    public Cocos2dxAction(ActionParams params) {
    }

    @Override
    public final Object perform(ActionContext context, Continuation continuation) {
        return Unit.INSTANCE;
    }

    @Override
    public final String toString() {
        return "COCOS2DX";
    }
}
