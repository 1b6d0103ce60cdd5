/*
 * Opens JGOCardScannerActivity from the launcher's activity and passes it the given regex; the
 * result arrives in that activity's onActivityResult.
 */
package com.calreren.sdk.android;

import android.app.Activity;
import android.content.Intent;

import com.calreren.sdk.android.ui.JGOCardScannerActivity;

import kotlin.text.Regex;

public final class CardScannerLaunchTask implements Runnable {
    public final JGOAndroidScanners launcher;
    public final Regex regex;

    public CardScannerLaunchTask(JGOAndroidScanners launcher, Regex regex) {
        this.launcher = launcher;
        this.regex = regex;
    }

    @Override
    public final void run() {
        Activity activity = launcher.activity;
        // The extra key "regex" must match the key the scanner activity reads.
        Intent intent = new Intent(activity, JGOCardScannerActivity.class).putExtra("regex", regex);
        // Request code 368 tells this result apart from others in onActivityResult.
        activity.startActivityForResult(intent, 368);
    }
}
