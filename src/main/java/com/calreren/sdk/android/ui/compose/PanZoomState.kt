package com.calreren.sdk.android.ui.compose

import android.graphics.BitmapFactory
import android.graphics.BitmapRegionDecoder
import android.graphics.Rect
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.IntSize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okio.Path
import java.io.File

/** One tile of a zoomable image: [column] and [row] in a grid of [rowSize] by [rowSize], decoded at 1/[tileScale]. */
data class TileKey(val column: Int, val row: Int, val rowSize: Int, val tileScale: Int)

/**
 * The pan and zoom of the picture at [localPath] (downloaded from [source]) in its viewport, and
 * its tiles: a tile is decoded in [coroutineScope] the first time it is asked for in [tileJobs],
 * and drawn from [tiles] once decoded.
 */
class PanZoomState(
    private val localPath: Path,
    private val coroutineScope: CoroutineScope,
    val source: String,
) {
    /**
     * The picture's size in pixels. The file is read as a stream here and below (the decoders'
     * path overloads close the file through the platform's IO bridge, which the JVM host refuses).
     */
    val imageSize: IntSize = BitmapFactory.Options().run {
        inJustDecodeBounds = true
        File(localPath.toString()).inputStream().use { BitmapFactory.decodeStream(it, null, this) }
        IntSize(outWidth.coerceAtLeast(0), outHeight.coerceAtLeast(0))
    }

    private val viewport = mutableStateOf(IntSize.Zero)
    private val scaleState = mutableStateOf(1f)
    private val offsetState = mutableStateOf(Offset.Zero)

    /** The decoded tiles; drawing reads them, so a tile that arrives draws again. */
    val tiles: MutableMap<TileKey, ImageBitmap> = mutableStateMapOf()

    /** The decoding jobs by tile; asking for a tile not asked for yet starts its decoding. */
    val tileJobs: TileJobs = TileJobs()

    fun viewportSize(): IntSize = viewport.value

    fun scale(): Float = scaleState.value

    /** The pan in pixels of the fitted picture, from its centred place. */
    fun offset(): Offset = offsetState.value

    fun onViewportMeasured(size: IntSize) {
        if (viewport.value != size) viewport.value = size
    }

    /**
     * A gesture zoomed by [zoom] about [centroid] and moved by [pan]: the point under the
     * centroid stays under it. The zoom stays between 1 and [MAX_SCALE].
     */
    fun transform(centroid: Offset, pan: Offset, zoom: Float) {
        val oldScale = scaleState.value
        val newScale = (oldScale * zoom).coerceIn(1f, MAX_SCALE)
        val focus = centroid - Offset(viewport.value.width / 2f, viewport.value.height / 2f)
        offsetState.value = offsetState.value + focus / newScale - focus / oldScale + pan / newScale
        scaleState.value = newScale
    }

    inner class TileJobs {
        private val jobs = HashMap<TileKey, Job>()

        operator fun get(key: TileKey): Job = jobs.getOrPut(key) {
            coroutineScope.launch(Dispatchers.IO) { decode(key)?.let { tiles[key] = it } }
        }
    }

    private fun decode(key: TileKey): ImageBitmap? {
        if (imageSize.width == 0 || imageSize.height == 0) return null
        val tileWidth = imageSize.width / key.rowSize
        val tileHeight = imageSize.height / key.rowSize
        val region = Rect(
            key.column * tileWidth,
            key.row * tileHeight,
            if (key.column == key.rowSize - 1) imageSize.width else (key.column + 1) * tileWidth,
            if (key.row == key.rowSize - 1) imageSize.height else (key.row + 1) * tileHeight,
        )
        @Suppress("DEPRECATION")
        val decoder = File(localPath.toString()).inputStream().use { BitmapRegionDecoder.newInstance(it, false) } ?: return null
        return try {
            val options = BitmapFactory.Options().apply { inSampleSize = key.tileScale }
            decoder.decodeRegion(region, options)?.asImageBitmap()
        } finally {
            decoder.recycle()
        }
    }

    companion object {
        const val MAX_SCALE: Float = 8f
    }
}
