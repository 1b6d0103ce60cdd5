/*
 * Passes each intent this receiver gets, unchanged, to JGOFenceTransitionsJobIntentService as
 * queued work, so the receiver returns quickly and the service handles the work on a background
 * thread.
 */
package com.calreren.sdk.android;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.calreren.sdk.location.fences.JGOFenceTransitionsJobIntentService;

public final class JGOFenceTransitionsBroadcastReceiver extends BroadcastReceiver {
    public static final JGOFenceTransitionsBroadcastReceiverCompanion Companion =
            new JGOFenceTransitionsBroadcastReceiverCompanion();

    @Override
    public final void onReceive(Context context, Intent intent) {
        ComponentName component = new ComponentName(context, JGOFenceTransitionsJobIntentService.class);
        // JobIntentService requires the same job id, here 24, for every enqueue to this service.
        JobIntentService.enqueueWork(context, component, 24, intent);
    }
}
