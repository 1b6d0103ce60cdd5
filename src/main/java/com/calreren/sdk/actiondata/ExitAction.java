/*
 * Sends the user to the home screen and then finishes the current activity. It casts the action
 * context's app delegate to ActivityResultInteractor to get that activity.
 */
package com.calreren.sdk.actiondata;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.calreren.sdk.infra.ActivityResultInteractor;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ExitAction implements ActionPerformer {
    @Override
    public final Object perform(ActionContext context, Continuation continuation) {
        ActivityResultInteractor appDelegate = (ActivityResultInteractor) context.appDelegate;
        // send the user to the home screen, then close the current activity
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.HOME");
        intent.setFlags(67108864);
        Context activityContext = appDelegate.activity;
        // With no current activity both steps are skipped and the action still completes with
        // Unit.
        if (activityContext != null) {
            activityContext.startActivity(intent);
        }
        Activity activity = appDelegate.activity;
        if (activity != null) {
            activity.finish();
        }
        return Unit.INSTANCE;
    }

    @Override
    public final String toString() {
        return "EXIT";
    }
}
