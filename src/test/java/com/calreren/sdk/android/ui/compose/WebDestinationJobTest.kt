/*
 * Checks under Robolectric that a scene whose only child is a webview box makes its web view load
 * the include URL with the definition's request headers, split into a map. The scene is built from
 * a JSON definition. The web view is then found by walking the window's views, and the test waits
 * until the shadow records a load before asserting.
 */
package com.calreren.sdk.android.ui.compose

import com.calreren.sdk.android.ui.view.JGOWebView
import com.calreren.sdk.ui.StartedScene
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/** A web view box loads its include URL asking with the request headers its definition gives. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class WebDestinationJobTest {
    @Test
    fun webBoxLoadsItsUrlWithItsHeaders() {
        // The headers come as one string with one "Name: value" per line; the test expects each
        // line to become one map entry, without the space after the colon.
        val s = StartedScene(mapOf("web" to """{"type": "box", "width": "100%", "height": "100%", "children": [
            {"type": "webview", "width": 200, "height": 200, "includeUrl": "http://127.0.0.1:9/page",
             "requestHeaders": "X-Token: abc\nAccept-Language: en"}]}"""))
        // This is a lambda rather than a value because the web view may not exist yet; each call
        // searches the decor view again.
        val web = { StartedScene.views(s.activity.window.decorView).filterIsInstance<JGOWebView>().firstOrNull() }
        // Until a load is recorded the shadow's last URL is null, so the assertions wait for it.
        s.waitFor("the web view") { web()?.let { shadowOf(it).lastLoadedUrl } != null }
        assertEquals("http://127.0.0.1:9/page", shadowOf(web()).lastLoadedUrl)
        assertEquals(mapOf("X-Token" to "abc", "Accept-Language" to "en"), shadowOf(web()).lastAdditionalHttpHeaders)
    }
}
