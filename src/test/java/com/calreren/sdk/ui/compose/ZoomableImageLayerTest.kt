package com.calreren.sdk.ui.compose

import android.os.Looper
import android.view.MotionEvent
import android.view.ViewGroup
import com.calreren.sdk.box.params.JGONodeAttributeKey
import com.calreren.sdk.ui.JGOZoomableImageLayerViewModel
import com.calreren.contentserver.ContentServer
import java.io.File
import java.nio.file.Files
import java.util.Base64
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/**
 * An image box that gives a zoom is drawn by the zoomable layer, from a file or downloaded from the
 * content server, and a drag pans it.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ZoomableImageLayerTest {
    @Test
    fun zoomableImageDrawsAndPans() {
        val dir = Files.createTempDirectory("content").toFile()
        val pic = File(dir, "files/pic.png").apply {
            parentFile.mkdirs()
            writeBytes(Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg=="))
        }
        val server = ContentServer(dir, 0).apply { start() }
        val (activity, root) = LayerSemantics.launch(
            """{"name": "zoom", "last_modified": 3, "root_box": {"type": "nonScrollingBox", "width": "100%", "height": "100%", "children": [
                {"type": "image", "source": "${pic.path}", "zoom": 1, "panX": 5, "width": 200, "height": 200},
                {"type": "image", "source": "${server.baseUrl()}/files/pic.png", "zoom": 1, "top": 250, "width": 50, "height": 50}]}}"""
        )
        val (image, downloaded) = root.childBoxes
        assertTrue(image.viewModel is JGOZoomableImageLayerViewModel)
        val panX = { (image.findAttribute(JGONodeAttributeKey.IMAGEBOX_PAN_X)!!.evaluate() as Number).toFloat() }
        // Drawn, each layer reports its picture's size to its box (the downloaded one read back
        // through the image loader that fetched it).
        val width = { box: com.calreren.sdk.box.Box -> (box.findAttribute(JGONodeAttributeKey.IMAGEBOX_NATURAL_WIDTH)!!.evaluate() as Number).toFloat() }
        LayerSemantics.waitFor("the pictures' sizes") { width(image) == 1f && width(downloaded) == 1f }
        server.stop()
        // Robolectric draws no frames, so the drawn picture is laid out on request.
        ((activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0)).requestLayout()
        LayerSemantics.nodes(activity)
        // A drag to the right across the picture.
        val density = activity.resources.displayMetrics.density
        for (step in 0..8) {
            val action = when (step) { 0 -> MotionEvent.ACTION_DOWN; 8 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, step * 16L, action, (50 + step * 10) * density, 100 * density, 0))
            shadowOf(Looper.getMainLooper()).idle()
        }
        LayerSemantics.waitFor("the pan to reach the box") { panX() > 0f }
    }
}
