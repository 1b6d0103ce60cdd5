/*
 * Starts a local HTTP server that serves a small PNG at /pic, builds a scene with two SHARE boxes,
 * and taps them while collecting each started activity from the Robolectric application shadow.
 * The bare link share must arrive wrapped in a chooser. The full share opens a three-item dialog,
 * and each pick yields a Twitter, email or SMS intent whose extras are checked. Binding port 0
 * lets the OS choose a free port, and the finally block stops the server even when an assertion
 * fails.
 */
package com.calreren.sdk.android

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import com.calreren.sdk.integration.waitFor
import com.calreren.sdk.ui.StartedScene
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog

/** SHARE from a scene: a bare link goes to the system chooser; otherwise the picked destination's app gets the share. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ShareJobTest {
    @Test
    fun shareGoesToChooserTwitterEmailAndSms() {
        // The test only compares these bytes with the file the share caches, so they just need to
        // match end to end.
        val png = byteArrayOf(0x89.toByte(), 0x50, 0x4E, 0x47, 0x0D, 0x0A, 0x1A, 0x0A, 0, 0, 0, 13)
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // Declaring the exact length gives a fixed-length body, and closing the stream completes
        // the exchange.
        server.createContext("/pic") { it.responseHeaders.add("Content-Type", "image/png"); it.sendResponseHeaders(200, png.size.toLong()); it.responseBody.use { b -> b.write(png) } }
        server.start()
        try {
            val base = "http://127.0.0.1:${server.address.port}"
            // The first SHARE leaves title and text null and passes only the link. The second adds
            // a title, text with a newline, the link, the image URL and a final string.
            val s = StartedScene(mapOf("share" to """{"type": "box", "width": "100%", "height": "100%", "children": [
                {"type": "box", "id": "link", "top": 30, "width": 100, "height": 20, "attachedAction": ["SHARE", null, null, "$base/offer"]},
                {"type": "box", "id": "all", "top": 60, "width": 100, "height": 20, "attachedAction": ["SHARE", "Gala", "Join us\nTonight", "$base/offer", "$base/pic", "Tweet"]}]}"""))
            val started = shadowOf(RuntimeEnvironment.getApplication())
            fun next(): Intent {
                var intent: Intent? = null
                // nextStartedActivity removes the intent it returns, so each next() consumes
                // exactly one start and later calls see only newer ones.
                waitFor("a started activity") { started.nextStartedActivity?.also { intent = it } != null }
                return intent!!
            }

            s.tap("link")
            val chooser = next()
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            // The chooser carries the real share in EXTRA_INTENT, with the bare link as its
            // EXTRA_TEXT.
            val linkShare = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
            assertEquals(Intent.ACTION_SEND to "$base/offer", linkShare.action to linkShare.getStringExtra(Intent.EXTRA_TEXT))

            // The share dialog lists the destinations by name; each pick starts that app's share.
            fun pick(name: String): Intent {
                s.tap("all")
                var dialog: AlertDialog? = null
                // Dialogs from earlier picks stay in getShownDialogs, so the lambda takes the last
                // one still showing with a three-item list, and waitFor retries until it appears.
                waitFor("the share dialog") { (ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && (it as? AlertDialog)?.listView?.adapter?.count == 3 } as? AlertDialog).also { dialog = it } != null }
                val list = dialog!!.listView
                assertEquals(listOf("Email", "SMS Text Message", "Twitter"), (0 until list.count).map { list.adapter.getItem(it).toString() })
                // single fails if the name matches no row or several rows.
                shadowOf(list).performItemClick((0 until list.count).single { list.adapter.getItem(it).toString() == name })
                return next()
            }
            val tweet = pick("Twitter")
            // The Twitter text is the body and the link joined by one space.
            assertEquals(Intent.ACTION_SEND to "Join us\nTonight $base/offer", tweet.action to tweet.getStringExtra(Intent.EXTRA_TEXT))

            val mail = pick("Email")
            assertEquals("Gala", mail.getStringExtra(Intent.EXTRA_SUBJECT))
            // The email HTML turns the newline in the text into a <p> between the two lines.
            assertEquals("<!DOCTYPE html><html><body>Join us<p>Tonight</body></html>", mail.getStringExtra(Intent.EXTRA_HTML_TEXT))
            val image = mail.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
            assertEquals("${RuntimeEnvironment.getApplication().packageName}.joingofileprovider", image.authority)
            assertTrue(mail.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
            // The stream Uri's last segment names the copy under cacheDir/share, and that copy
            // must hold exactly the bytes the server sent.
            assertTrue(png.contentEquals(java.io.File(s.activity.cacheDir, "share/${image.lastPathSegment}").readBytes()))

            val sms = pick("SMS Text Message")
            // The SMS gets the text without the link and still carries the title as its subject.
            assertEquals(listOf(Intent.ACTION_SEND, "Join us\nTonight", "Gala"),
                listOf(sms.action, sms.getStringExtra(Intent.EXTRA_TEXT), sms.getStringExtra(Intent.EXTRA_SUBJECT)))
        } finally {
            server.stop(0)
        }
    }
}
