/*
 * Runs a continuous PDF box against a local content server, with PdfRenderer and its Page replaced
 * by the shadows below. The test writes a small PDF into a temp directory and serves it. It
 * launches a scene whose only box points at that file, then polls the Compose semantics until one
 * content description per page appears. The renderer shadow counts pages from the file's text, so
 * the expected "Page 1", "Page 2" follows from the two page objects written.
 */
package com.calreren.sdk.ui.compose

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.calreren.contentserver.ContentServer
import com.calreren.sdk.ui.JGOPDFViewModel
import java.io.File
import java.io.FileInputStream
import java.nio.file.Files
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/** A continuous PDF box downloads its document and shows every page in a list. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [PdfLayerTest.ShadowPdfRenderer::class, PdfLayerTest.ShadowPage::class])
class PdfLayerTest {
    /** Robolectric has no PDF engine: this renderer counts the document's page objects and draws blank pages. */
    @Implements(PdfRenderer::class)
    class ShadowPdfRenderer {
        /**
         * The PdfRenderer this shadow sits behind; openPage hands it to each Page it constructs.
         */
        @RealObject lateinit var real: PdfRenderer
        /**
         * Kept so close() can close the descriptor the renderer was built with.
         */
        private lateinit var input: ParcelFileDescriptor
        private var pages = 0

        @Implementation fun __constructor__(input: ParcelFileDescriptor) {
            this.input = input
            // Reads the whole file as text and counts page objects; \b stops "/Type/Pages" (the
            // page tree) from matching, so the test document gives 2.
            pages = Regex("/Type\\s*/Page\\b").findAll(String(FileInputStream(input.fileDescriptor).readBytes())).count()
        }
        @Implementation fun getPageCount(): Int = pages
        /**
         * Builds a framework Page through reflection; its constructor is shadowed below, so
         * creating it does nothing.
         */
        @Implementation fun openPage(index: Int): PdfRenderer.Page = ReflectionHelpers.callConstructor(PdfRenderer.Page::class.java,
            ClassParameter.from(PdfRenderer::class.java, real), ClassParameter.from(Int::class.java, index))
        @Implementation fun close() = input.close()
    }

    @Implements(PdfRenderer.Page::class)
    class ShadowPage {
        @Implementation fun __constructor__(renderer: PdfRenderer, index: Int) = Unit
        /**
         * 612 by 792, the MediaBox each page object in the test document declares.
         */
        @Implementation fun getWidth(): Int = 612
        @Implementation fun getHeight(): Int = 792
        /**
         * Leaves the bitmap as it is, so every page draws blank.
         */
        @Implementation fun render(bitmap: Bitmap, clip: Rect?, transform: Matrix?, mode: Int) = Unit
        @Implementation fun close() = Unit
    }

    @Test
    fun pdfBoxShowsItsPages() {
        val dir = Files.createTempDirectory("content").toFile()
        File(dir, "files").mkdirs()
        // A catalog, a page tree with Count 2, and two page objects; only the two page objects are
        // counted by the shadow.
        File(dir, "files/doc.pdf").writeText("%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n" +
            "2 0 obj<</Type/Pages/Kids[3 0 R 4 0 R]/Count 2>>endobj\n3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 612 792]>>endobj\n" +
            "4 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 612 792]>>endobj\ntrailer<</Root 1 0 R>>\n%%EOF\n")
        // The document URL is read back from baseUrl() below rather than built from a fixed port.
        val server = ContentServer(dir, 0)
        server.start()
        try {
            val (activity, root) = LayerSemantics.launch(
                """{"name": "pdf", "last_modified": 3, "root_box": {"type": "nonScrollingBox", "width": "100%", "height": "100%", "children": [
                    {"type": "pdf", "documentUri": "${server.baseUrl()}/files/doc.pdf", "continuous": true, "width": 100, "height": 400}]}}"""
            )
            assertTrue(root.childBoxes[0].viewModel is JGOPDFViewModel)
            // Robolectric draws no frames, so each stage of the pages is laid out on request.
            val compose = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0)
            // A lambda so each poll forces a fresh layout and rereads content descriptions as
            // loading progresses.
            val pages = { compose.requestLayout(); LayerSemantics.nodes(activity).mapNotNull { it.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString() } }
            // Download and page setup are asynchronous, so the count is polled until both pages
            // have nodes.
            LayerSemantics.waitFor("the pages") { pages().size == 2 }
            assertEquals(listOf("Page 1", "Page 2"), pages())
        } finally {
            // In finally so a failing assertion doesn't leave the server running.
            server.stop()
        }
    }
}
