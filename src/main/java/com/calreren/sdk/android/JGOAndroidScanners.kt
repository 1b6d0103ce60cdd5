/*
 * Runs scanning activities through the activity-result interactor and suspends until they return,
 * turning each result into a scanned string. A missing or blank result is reported by throwing
 * CancellationException, so callers see an empty scan as a cancelled one.
 */
package com.calreren.sdk.android

import android.app.Activity
import android.content.Intent
import com.google.zxing.integration.android.IntentIntegrator
import com.calreren.sdk.infra.ActivityResultInteractor
import com.calreren.sdk.infra.Logger
import java.util.concurrent.CancellationException

class JGOAndroidScanners(
    @JvmField val activity: Activity,
    val activityInteractor: ActivityResultInteractor,
    val logger: Logger,
) {
    companion object;

    suspend fun cardScan(regex: Regex): String {
        val result = activityInteractor.awaitActivityResult {
            CardScanActivityResult(this@JGOAndroidScanners, regex).invoke(it)
        }

        // A null intent, a missing extra or a blank value all lead to the throw.
        return result.data?.getStringExtra("scan_result").takeUnless { it.isNullOrBlank() }
            ?: throw CancellationException("No barcode")
    }

    /** The card scan under the name the scan effect uses. */
    suspend fun scanCard(regex: Regex): String = cardScan(regex)

    suspend fun qrScan(): String {
        val result = activityInteractor.awaitActivityResult {
            QrScanActivityResult(this@JGOAndroidScanners).invoke(it)
        }

        // Passing the library's own REQUEST_CODE makes the request-code check inside
        // parseActivityResult match, so only resultCode and data decide the contents.
        return IntentIntegrator
            .parseActivityResult(
                IntentIntegrator.REQUEST_CODE,
                result.resultCode,
                result.data,
            ).contents.takeUnless { it.isNullOrBlank() }
                ?: throw CancellationException("No barcode")
    }
}
