/*
 * When invoked as a JGOMainActivity callback, posts a CardScannerLaunchTask built from owner and
 * regex onto the UI thread of owner's activity.
 */
package com.calreren.sdk.android

import com.calreren.sdk.android.ui.JGOMainActivity

internal class CardScanActivityResult(
    private val owner: JGOAndroidScanners,
    private val regex: Regex,
) : (JGOMainActivity) -> Unit {
    override fun invoke(mainActivity: JGOMainActivity) {
        owner.activity.runOnUiThread(CardScannerLaunchTask(owner, regex))
    }
}
