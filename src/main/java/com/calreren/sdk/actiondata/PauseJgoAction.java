package com.calreren.sdk.actiondata;

import android.app.Activity;

import com.calreren.sdk.JGOSDKEvent;
import com.calreren.sdk.infra.ActivityResultInteractor;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Finishes the current activity if there is one, then publishes a "jgo_pause" SDK event with no
 * payload. The event is published even when no activity exists.
 */
public final class PauseJgoAction implements ActionPerformer {
    @Override
    public final Object perform(ActionContext context, Continuation continuation) {
        Activity activity = ((ActivityResultInteractor) context.appDelegate).activity;
        if (activity != null) {
            activity.finish();
        }
        context.sdkEvents.observers.publish(new JGOSDKEvent("jgo_pause", null));
        return Unit.INSTANCE;
    }

    @Override
    public final String toString() {
        return "PAUSE_CALREREN";
    }
}
