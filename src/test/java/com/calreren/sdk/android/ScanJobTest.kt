/*
 * Builds a scene with two hidden fields and two boxes whose actions start a QR scan and a card
 * scan, each aimed at its own field. The QR tap must first ask for the camera permission; the test
 * grants it and then expects the ZXing scan intent. The card tap must open JGOCardScannerActivity
 * with the regex from the action. The text each scanner returns must show up in its field.
 */
package com.calreren.sdk.android

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import androidx.test.platform.app.InstrumentationRegistry
import com.calreren.sdk.android.ui.JGOCardScannerActivity
import com.calreren.sdk.box.ContainerBox
import com.calreren.sdk.box.FormField
import com.calreren.sdk.integration.waitFor
import com.calreren.sdk.ui.StartedScene
import com.google.zxing.integration.android.IntentIntegrator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowActivity

/** QR_SCAN (after the camera prompt) and CARD_SCAN open their scanners; the text read comes back into the scene's field. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ScanJobTest {
    @Test
    fun qrAndCardScanResultsFillTheirFields() {
        val s = StartedScene(mapOf("scan" to """{"type": "box", "width": "100%", "height": "100%", "children": [
            {"type": "hiddenfield", "id": "qrOut"}, {"type": "box", "id": "qr", "top": 30, "width": 100, "height": 20, "attachedAction": ["QR_SCAN", "^scene.boxesById.qrOut"]},
            {"type": "hiddenfield", "id": "cardOut"}, {"type": "box", "id": "card", "top": 60, "width": 100, "height": 20, "attachedAction": ["CARD_SCAN", "^scene.boxesById.cardOut", "\\d{4} \\d{4}"]}]}"""))
        val screen = shadowOf(s.activity)
        // single throws if no child, or more than one, has the id.
        fun field(id: String) = (s.app.commandHandler.rootScene!!.rootBox as ContainerBox).childBoxes.single { it.id == id } as FormField
        fun scanner(): ShadowActivity.IntentForResult {
            var started: ShadowActivity.IntentForResult? = null
            // Entries started to request permissions are skipped, so only the scanner activity is
            // returned.
            waitFor("the scanner") { screen.nextStartedActivityForResult?.takeIf { it.intent.action != "android.content.pm.action.REQUEST_PERMISSIONS" }.also { started = it } != null }
            return started!!
        }

        // The camera prompt: the user allows it and comes back to the app.
        s.tap("qr")
        waitFor("the camera prompt") { screen.lastRequestedPermission?.requestedPermissions?.contentEquals(arrayOf(Manifest.permission.CAMERA)) == true }
        shadowOf(s.activity.application).grantPermissions(Manifest.permission.CAMERA)
        s.activity.onRequestPermissionsResult(screen.lastRequestedPermission.requestCode, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_GRANTED))
        // Pausing and resuming mimics the camera prompt closing before the scan starts.
        InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(s.activity); callActivityOnResume(s.activity) }
        val qr = scanner()
        // The QR scan is expected through ZXing's SCAN action with IntentIntegrator.REQUEST_CODE.
        assertEquals("com.google.zxing.client.android.SCAN" to IntentIntegrator.REQUEST_CODE, qr.intent.action to qr.requestCode)
        // ZXing's result puts the text under "SCAN_RESULT".
        screen.receiveResult(qr.intent, Activity.RESULT_OK, Intent().putExtra("SCAN_RESULT", "QR-42"))
        waitFor("the QR text") { field("qrOut").getTextValue() == "QR-42" }

        s.tap("card")
        // No prompt is answered for the card scan. Any permission request activity would be
        // skipped by scanner().
        val card = scanner()
        assertEquals(JGOCardScannerActivity::class.java.name, card.intent.component!!.className)
        // The regex is passed as a serializable Regex object, and its pattern text must come
        // through unchanged.
        assertEquals("\\d{4} \\d{4}", (card.intent.getSerializableExtra("regex") as Regex).pattern)
        // The card scanner's result uses the lowercase "scan_result" key, unlike the ZXing result.
        screen.receiveResult(card.intent, Activity.RESULT_OK, Intent().putExtra("scan_result", "4111 1111"))
        waitFor("the card text") { field("cardOut").getTextValue() == "4111 1111" }
    }
}
