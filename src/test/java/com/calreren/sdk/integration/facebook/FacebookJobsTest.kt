package com.calreren.sdk.integration.facebook

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.calreren.app.TestKeyStore
import com.calreren.contentserver.ContentServer
import com.calreren.sdk.android.ui.JGOMainActivity
import com.calreren.sdk.box.SceneId
import com.calreren.sdk.infra.AppContainer
import com.calreren.sdk.integration.sceneOfActions
import com.calreren.sdk.integration.tap
import com.calreren.sdk.integration.waitFor
import com.facebook.AccessToken
import com.facebook.FacebookOperationCanceledException
import com.facebook.internal.NativeProtocol
import com.facebook.internal.CallbackManagerImpl.RequestCodeOffset
import com.facebook.login.LoginClient
import com.facebook.login.LoginFragment
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

/** Facebook login and share from a scene: each opens the SDK's screen for a result, here answered as cancelled. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class FacebookJobsTest {
    @Test
    fun loginAndShareFromAScene() {
        // The build's Facebook settings; the SDK's own calls to its servers go to a closed port of this host.
        System.setProperty("calreren.fbAppId", "1234567890")
        System.setProperty("calreren.fbClientToken", "client-token")
        System.setProperty("https.proxyHost", "127.0.0.1")
        System.setProperty("https.proxyPort", "9")
        val server = ContentServer(File("example"), 0)
        server.start()
        try {
            TestKeyStore.install()
            // Android grants the manifest's INTERNET permission at install; Robolectric grants what it is told.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.INTERNET)
            val app = AppContainer.getInstance()
            app.httpClient.settings.serverUrl = server.baseUrl()
            val activity = Robolectric.buildActivity(JGOMainActivity::class.java).setup().get()
            waitFor("the start scene") { app.settings.startScene == SceneId("start") }
            val buttons = app.sceneOfActions("""["FACEBOOK_CONNECT"]""",
                """["SHARE", "Title", "Have a look", "http://127.0.0.1/page", null, null, "http://127.0.0.1/store"]""")
            fun started() = shadowOf(activity).run {
                waitFor("the Facebook screen") { peekNextStartedActivityForResult() != null }
                nextStartedActivityForResult.also { assertEquals("com.facebook.FacebookActivity", it.intent.component!!.className) }
            }

            // Login asks for the profile, friends and email; cancelled, the app is left without a token (its callback ignores a cancel).
            buttons[0].tap()
            val login = started()
            assertEquals(RequestCodeOffset.Login.toRequestCode(), login.requestCode)
            val request = login.intent.getBundleExtra(LoginFragment.REQUEST_KEY)!!.getParcelable<LoginClient.Request>(LoginFragment.EXTRA_REQUEST)!!
            assertTrue(request.permissions.containsAll(listOf("public_profile", "user_friends", "email")))
            shadowOf(activity).receiveResult(login.intent, Activity.RESULT_CANCELED, null)
            shadowOf(android.os.Looper.getMainLooper()).idle()
            assertNull(AccessToken.getCurrentAccessToken())

            // Share: Facebook is one of the app's share choices; its dialog cancelled, the share ends as shared to Facebook.
            buttons[1].tap()
            fun choices() = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && (it as? AlertDialog)?.listView != null } as AlertDialog?
            waitFor("the share choices") { choices() != null }
            val list = choices()!!.listView
            val facebook = (0 until list.adapter.count).single { list.adapter.getItem(it).toString() == "Facebook" }
            list.performItemClick(list.adapter.getView(facebook, null, list), facebook, facebook.toLong())
            val share = started()
            // The answer the SDK's screen gives when the user closes its share dialog.
            shadowOf(activity).receiveResult(share.intent, Activity.RESULT_CANCELED,
                NativeProtocol.createProtocolResultIntent(share.intent, null, FacebookOperationCanceledException()))
            waitFor("the share's end") { ShadowLog.getLogsForTag("JGOADShare").any { it.msg == "Shared to FACEBOOK" } }
        } finally {
            server.stop()
        }
    }
}
