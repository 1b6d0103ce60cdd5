/*
 * When invoked as a JGOMainActivity callback, posts a BarcodeScanLaunchTask built from owner onto
 * the UI thread of owner's activity.
 */
package com.calreren.sdk.android

import com.calreren.sdk.android.ui.JGOMainActivity

internal class QrScanActivityResult(
    private val owner: JGOAndroidScanners,
) : (JGOMainActivity) -> Unit {
    override fun invoke(mainActivity: JGOMainActivity) {
        owner.activity.runOnUiThread(BarcodeScanLaunchTask(owner))
    }
}
