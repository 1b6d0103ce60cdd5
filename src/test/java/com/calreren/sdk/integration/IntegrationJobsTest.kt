package com.calreren.sdk.integration

import android.app.Activity
import android.widget.TextView
import com.calreren.app.TestKeyStore
import com.calreren.contentserver.ContentServer
import com.calreren.gtconnect.JGOGTConnectExtension
import com.calreren.sdk.android.ui.JGOMainActivity
import com.calreren.sdk.box.SceneId
import com.calreren.sdk.infra.AppContainer
import com.calreren.sdk.infra.JGOUploadStatus
import com.calreren.sdk.integration.biometric.JGOAndroidBiometricExtension
import com.calreren.sdk.integration.igt.IGTSlot
import com.calreren.sdk.integration.igt.IGTSlotHelper
import com.calreren.sdk.integration.igt.JGOIGTExtension
import com.calreren.sdk.integration.mts.JGOMTSExtension
import com.calreren.sdk.keypr.JGOKeyprExtension
import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Runnable
import kotlinx.coroutines.launch
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog

/** Integration actions fired from a scene reach their extensions through the action creator's fallback plugin. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class IntegrationJobsTest {
    @Test
    fun integrationActionsRunFromAScene() {
        val server = ContentServer(File("example"), 0)
        server.start()
        try {
            TestKeyStore.install()
            RuntimeEnvironment.getApplication()
            val app = AppContainer.getInstance()
            app.httpClient.settings.serverUrl = server.baseUrl()
            val activity = Robolectric.buildActivity(JGOMainActivity::class.java).setup().get()
            waitFor("the start scene") { app.settings.startScene == SceneId("start") }

            val buttons = app.sceneOfActions(
                """["ZAPLOX_FIND_RESERVATION", "1234", "Smith", true]""",
                """["INVOKE_ACTIONS", ["AXS_SHOW_TICKETS"], ["ZENDESK_SHOW_CHAT"], ["SHOW_MESSAGE", "Both screens closed"]]""",
                """["GT_DISCONNECT"]""", """["MTS_DISCONNECT", 7]""", """["KEYPR_CHECKIN", "R-1"]""",
                """["IGT_DOC_UPLOAD", 7, "content://docs/1", {"play_help_url": "http://127.0.0.1/help", "x_data": "ab12"}]""",
                """["BIOMETRIC_STORE_CREDENTIALS", "ann", "pw"]""", """["BIOMETRIC_RETRIEVE_CREDENTIALS", "user", "pass"]""", """["BIOMETRIC_DELETE_CREDENTIALS"]""",
                """["KEYPR_CHECKOUT", "R-1"]""")
            val extensions = app.androidExtensions.extensions

            // Zaplox: the hotel service knows no such reservation, so the app says so.
            buttons[0].tap()
            fun zaploxDialog() = ShadowDialog.getShownDialogs().lastOrNull {
                it.isShowing && it.findViewById<TextView>(android.R.id.message)?.text?.contains("We couldn't find reservation #1234 with last name 'Smith'") == true
            }
            waitFor("the Zaplox dialog") { zaploxDialog() != null }
            zaploxDialog()!!.dismiss()

            // AXS and Zendesk, one after the other in one action list, open their vendor screens for a
            // result; a cancelled screen ends its action and the list goes on. The list runs where its
            // caller runs: here each step goes on at once when resumed, so the next screen is already
            // awaited while the first result is still being handled (as on a busy device).
            val atOnce = object : CoroutineDispatcher() { override fun dispatch(context: CoroutineContext, block: Runnable) = block.run() }
            CoroutineScope(atOnce).launch { app.actionRunner.executeAction(buttons[1].submitTarget!!) }
            for (screen in listOf("com.axs.sdk.AXSTicketsActivity", "zendesk.chat.ChatActivity")) {
                waitFor(screen) { shadowOf(activity).peekNextStartedActivityForResult() != null }
                val started = shadowOf(activity).nextStartedActivityForResult
                assertEquals(screen, started.intent.component!!.className)
                if (screen.startsWith("zendesk")) assertEquals(JGOMainActivity.ZENDESK_CHAT_REQUEST_CODE, started.requestCode)
                shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null)
            }
            fun closedDialog() = ShadowDialog.getShownDialogs().lastOrNull {
                it.isShowing && it.findViewById<TextView>(android.R.id.message)?.text?.toString() == "Both screens closed"
            }
            waitFor("the list's last action") { closedDialog() != null }
            closedDialog()!!.dismiss()

            // GT Connect and MTS end their slot links.
            val gt = extensions.filterIsInstance<JGOGTConnectExtension>().single().apply { connectedSlot = 5 }
            val mts = extensions.filterIsInstance<JGOMTSExtension>().single().apply { slot = 7 }
            buttons[2].tap()
            buttons[3].tap()
            waitFor("the disconnects") { gt.connectedSlot == null && mts.slot == null }

            // Keypr: the hotel service refuses the check-in and the check-out, and the app keeps the reason.
            val keypr = extensions.filterIsInstance<JGOKeyprExtension>().single()
            buttons[4].tap()
            waitFor("the Keypr answer") { keypr.lastError == "check-in refused: no Keypr service" }
            buttons[9].tap()
            waitFor("the Keypr check-out answer") { keypr.lastError == "check-out refused: no Keypr service" }

            // IGT: the slot is parameter 0; an upload with a file and its payload begins.
            assertEquals(IGTSlot(7), IGTSlotHelper.slotOf(buttons[5].submitTarget!!.createAction(0)))
            val igt = extensions.filterIsInstance<JGOIGTExtension>().single()
            buttons[5].tap()
            waitFor("the IGT upload") { igt.uploadStatus == JGOUploadStatus.STARTED }

            // Biometric: with no biometric sensor the check fails, so nothing is stored or handed out; delete forgets.
            // The credentials are kept in an encrypted store (here put in as the app keeps them).
            val biometric = extensions.filterIsInstance<JGOAndroidBiometricExtension>().single()
            org.robolectric.shadow.api.Shadow.extract<org.robolectric.shadows.ShadowBiometricManager>(activity.getSystemService(android.hardware.biometrics.BiometricManager::class.java)).setCanAuthenticate(false)
            buttons[6].tap()
            EncryptedSharedPreferences.create("secure-jgo_biometric_credentials", MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
                RuntimeEnvironment.getApplication(), EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM).edit().putString("username", "bob").putString("password", "x").commit()
            assertTrue(biometric.hasCredentials)
            buttons[7].tap()
            buttons[8].tap()
            waitFor("the biometric delete") { !biometric.hasCredentials }
            assertEquals(null, app.androidExtensions.context.base.variableRepository.findVariable("user"))
        } finally {
            server.stop()
        }
    }
}
