/*
 * Connects alarm broadcasts to the SDK's shared scheduler, which is held in the AppContainer
 * singleton.
 */
package com.calreren.sdk.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calreren.sdk.infra.AppContainer;

// Receives the scheduled alarm and ticks the scheduler.
public final class JGOAlarmReceiver extends BroadcastReceiver {
    public static final JGOAlarmReceiverCompanion Companion = new JGOAlarmReceiverCompanion();

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Neither the intent nor the context is read, so each broadcast sent here causes one tick.
        AppContainer.getInstance().scheduler.tick();
    }
}
