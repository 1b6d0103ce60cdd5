/*
 * Starts a ZXing barcode scan from the launcher's activity as a Runnable that can be posted to any
 * handler or executor; the scan result comes back through that activity's onActivityResult.
 */
package com.calreren.sdk.android;

import com.google.zxing.integration.android.IntentIntegrator;

public final class BarcodeScanLaunchTask implements Runnable {
    public final JGOAndroidScanners launcher;

    public BarcodeScanLaunchTask(JGOAndroidScanners launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void run() {
        IntentIntegrator intentIntegrator = new IntentIntegrator(launcher.activity);
        // Orientation is left unlocked, the prompt is empty, the beep is off, and every format
        // ZXing supports is accepted.
        intentIntegrator.setOrientationLocked(false);
        intentIntegrator.setPrompt("");
        intentIntegrator.setBeepEnabled(false);
        intentIntegrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
        intentIntegrator.initiateScan();
    }
}
