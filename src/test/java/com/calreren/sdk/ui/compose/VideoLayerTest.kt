package com.calreren.sdk.ui.compose

import android.view.View
import android.view.ViewGroup
import com.calreren.contentserver.ContentServer
import com.calreren.sdk.android.ui.view.JGOVideoView
import com.calreren.sdk.ui.JGOVideoViewModel
import com.google.android.exoplayer2.Player
import java.io.File
import java.nio.file.Files
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/** A video box shows a player view for its source, with its playback flags, and the player fetches the video. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class VideoLayerTest {
    @Test
    fun videoBoxPlaysItsSource() {
        val dir = Files.createTempDirectory("content").toFile()
        File(dir, "files").mkdirs()
        // Playback is never checked, only that the player requests this file.
        File(dir, "files/clip.mp4").writeBytes(ByteArray(256))
        val server = ContentServer(dir, 0)
        server.start()
        try {
            val url = "${server.baseUrl()}/files/clip.mp4"
            val (activity, root) = LayerSemantics.launch(
                """{"name": "video", "last_modified": 3, "root_box": {"type": "nonScrollingBox", "width": "100%", "height": "100%", "children": [
                    {"type": "video", "source": "$url", "autoplay": true, "loop": true, "controls": false, "width": 160, "height": 90}]}}"""
            )
            assertTrue(root.childBoxes[0].viewModel is JGOVideoViewModel)
            // Depth-first search of the view tree for the first JGOVideoView, or null if none has
            // been added yet.
            fun find(view: View): JGOVideoView? = view as? JGOVideoView
                ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
            // The player view appears after composition, so the search is repeated until it is
            // found.
            LayerSemantics.waitFor("the player view") { find(activity.window.decorView) != null }
            val player = find(activity.window.decorView)!!
            assertEquals(url, player.source)
            assertTrue(player.autoplay)
            // "loop": true shows up as the player's REPEAT_MODE_ALL.
            assertEquals(Player.REPEAT_MODE_ALL, player.player.repeatMode)
            // Passes only once the server has logged a request for this path.
            LayerSemantics.waitFor("the player to fetch the video") { "/files/clip.mp4" in server.requests() }
        } finally {
            // In finally so the server stops even when an assertion fails.
            server.stop()
        }
    }
}
