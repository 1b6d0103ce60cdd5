/*
 * Adds the root scene to the brightness tracker and sets its hasBoxes flag to true. When there is
 * no root scene it does nothing and still completes with Unit.
 */
package com.calreren.sdk.actiondata;

import com.calreren.sdk.box.Scene;
import com.calreren.sdk.ui.ActiveBoxTracker;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class MaximizeBrightnessAction implements ActionPerformer {
    @Override
    public final Object perform(ActionContext context, Continuation continuation) {
        Scene record = context.sceneRoot.getRootScene();
        if (record != null) {
            ActiveBoxTracker brightness = context.brightness;
            brightness.boxes.add(record);
            brightness.hasBoxes.setValue(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final String toString() {
        return "MAXIMIZE_BRIGHTNESS";
    }
}
