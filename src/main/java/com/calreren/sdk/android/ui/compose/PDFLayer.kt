/*
 * Draws a PDF box in Compose by opening the document at the state's URI into one PdfRenderer,
 * downloading remote files to the cache folder first, and laying out its pages as a lazy list or a
 * pager. Each page renders on the IO dispatcher into a bitmap sized by PageFit. That render runs
 * under a mutex, which closing the renderer also takes, because the renderer keeps only one page
 * open at a time. The renderer is reopened when the URI changes and closed when its producer
 * leaves the composition.
 */
package com.calreren.sdk.android.ui.compose

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.calreren.sdk.infra.AppServices
import com.calreren.sdk.ui.JGOPDFViewModel
import com.calreren.sdk.ui.compose.ToggleViewState
import com.calreren.sdk.ui.compose.horizontalScrollBar
import com.calreren.sdk.ui.compose.layerModifier
import com.calreren.sdk.ui.compose.rememberLayerState
import com.calreren.sdk.ui.compose.toComposeColor
import com.calreren.sdk.ui.compose.verticalScrollBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import okio.Path.Companion.toOkioPath
import java.io.File
import java.net.URI

/** The space around each page. */
private val pageSpacing = 8.dp

/**
 * Draws a PDF box: the document at its URI as one scrolling list of pages when it is continuous,
 * else a pager of pages, along its orientation. All pages draw through one renderer under one
 * mutex, as the renderer opens one page at a time. Until the document opens the box stays empty.
 */
@Composable
fun PDFLayer(viewModel: JGOPDFViewModel) {
    val state = rememberLayerState(viewModel) { ToggleViewState(it) }
    val context = LocalContext.current
    // One mutex serves every page of this layer and the renderer's close, so no page renders while
    // another page is open or while the renderer is closing.
    val mutex = remember { Mutex() }
    // Returning here skips produceState, so hiding the box cancels the producer and closes any
    // open renderer.
    if (!state.getEnabled()) return
    val uri = state.value.value as String?
    val renderer = produceState<PdfRenderer?>(null, uri) {
        // A null URI, or a file that can't be opened, leaves the value null and the box empty.
        val opened = uri?.let { openPdf(context, it) }
        value = opened
        // The producer stays suspended while the renderer is in use. Cancelling it runs finally,
        // and NonCancellable lets finally wait for the mutex, so a render in progress ends before
        // close.
        try { awaitCancellation() } finally { withContext(NonCancellable) { mutex.withLock { opened?.close() } } }
    }.value
    Box(layerModifier(state)) {
        if (renderer != null) {
            val color = state.getForeground().toComposeColor()
            val vertical = state.isVertical.value
            // When selected is set, pages scroll as one continuous list; otherwise the pager shows
            // one page per screen.
            if (state.selected.value) {
                val listState = rememberLazyListState()
                if (vertical) {
                    LazyColumn(Modifier.fillMaxSize().verticalScrollBar(listState, color), listState, PaddingValues(pageSpacing)) {
                        // A column fits each page to its width and a row fits each page to its
                        // height, so pages scroll along the other axis.
                        items(renderer.pageCount) { PDFPage(renderer, mutex, it, PageFit.FILL_HORIZONTAL) }
                    }
                } else {
                    LazyRow(Modifier.fillMaxSize().horizontalScrollBar(listState, color), listState, PaddingValues(pageSpacing)) {
                        items(renderer.pageCount) { PDFPage(renderer, mutex, it, PageFit.FILL_VERTICAL) }
                    }
                }
            } else {
                val pagerState = rememberPagerState { renderer.pageCount }
                if (vertical) {
                    // CONTAIN fits the whole page inside one pager screen.
                    VerticalPager(pagerState, Modifier.fillMaxSize()) { PDFPage(renderer, mutex, it, PageFit.CONTAIN) }
                } else {
                    HorizontalPager(pagerState, Modifier.fillMaxSize()) { PDFPage(renderer, mutex, it, PageFit.CONTAIN) }
                }
            }
        }
    }
}

/** Draws page [index] of [renderer] on white, sized to its place by [pageFit], once rendered. */
@Composable
internal fun PDFPage(renderer: PdfRenderer, mutex: Mutex, index: Int, pageFit: PageFit) {
    BoxWithConstraints(Modifier.padding(pageSpacing)) {
        // The keys include constraints, so a resize, a new renderer or a new index renders the
        // page again.
        val page = produceState<ImageBitmap?>(null, renderer, index, constraints) {
            value = withContext(Dispatchers.IO) {
                mutex.withLock {
                    // use closes the page before the mutex is released, so the next openPage finds
                    // no page open.
                    renderer.openPage(index).use { page ->
                        val size = pageFit.size(constraints, page.width, page.height)
                        // Each side is raised to at least 1 because createBitmap rejects a zero
                        // size, as zero-width constraints would give.
                        val bitmap = Bitmap.createBitmap(size.width.coerceAtLeast(1), size.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
                        // Filling white first gives pages with no painted background a white sheet
                        // instead of transparency.
                        bitmap.eraseColor(Color.WHITE)
                        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                        bitmap.asImageBitmap()
                    }
                }
            }
        }.value
        if (page != null) {
            // The label counts from 1, so index 0 reads "Page 1".
            Image(page, contentDescription = "Page ${index + 1}")
        }
    }
}

/**
 * A renderer of the PDF at [uri]: a local path or file URI as it is, anything else downloaded to
 * the cache folder first by the app's file downloader; null when it can't be read.
 */
private suspend fun openPdf(context: Context, uri: String): PdfRenderer? = withContext(Dispatchers.IO) {
    // Any failure, such as a failed download, a missing file or an unreadable PDF, becomes null
    // through getOrNull.
    runCatching {
        // A remote URI maps to a cache file named by its hash, and the download runs again on
        // every open.
        val file = when {
            uri.startsWith("/") -> File(uri)
            // File(URI) decodes percent escapes in the path.
            uri.startsWith("file:") -> File(URI(uri))
            else -> File(context.cacheDir, "pdf-${uri.hashCode()}.pdf").also { file ->
                AppServices.instance().fileDownloader.download(uri, file.toOkioPath())
            }
        }
        val descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
        // If PdfRenderer rejects the file, the descriptor is closed here. On success the renderer
        // owns it and closes it when the renderer itself is closed.
        runCatching { PdfRenderer(descriptor) }.onFailure { descriptor.close() }.getOrThrow()
    }.getOrNull()
}
