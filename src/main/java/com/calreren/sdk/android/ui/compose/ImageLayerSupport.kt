package com.calreren.sdk.android.ui.compose

import android.content.Context
import android.graphics.BitmapFactory
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.calreren.sdk.box.JGOUrlImageSource
import com.calreren.sdk.ui.compose.ImageBoxViewState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okio.Path
import okio.Path.Companion.toPath
import java.io.File
import java.net.URL

/**
 * The size in pixels of the picture at [url], read from its header alone; null when it can't be
 * read (no connection, not a picture).
 */
suspend fun loadNaturalImageSize(url: String): IntSize? = withContext(Dispatchers.IO) {
    runCatching {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        if (url.startsWith("/")) {
            BitmapFactory.decodeFile(url, options)
        } else {
            URL(url).openStream().use { BitmapFactory.decodeStream(it, null, options) }
        }
        if (options.outWidth > 0 && options.outHeight > 0) IntSize(options.outWidth, options.outHeight) else null
    }.getOrNull()
}

/**
 * The picture of [state] repeated as [repeat] asks over the layer's [constraints]; every repeat
 * mode the box knows draws the picture once, at its own size, from the top left.
 */
@Composable
fun RepeatedImage(state: ImageBoxViewState, repeat: Any?, constraints: Constraints) {
    val source = state.source.value as? JGOUrlImageSource ?: return
    AsyncImage(
        model = source.url,
        contentDescription = "",
        modifier = Modifier.fillMaxSize(),
        alignment = Alignment.TopStart,
        contentScale = ContentScale.None,
    )
}

/**
 * A local file holding the picture at [source]: the path itself for a local file, otherwise the
 * image loader's disk cache entry once the loader has fetched it; null when there is none.
 */
suspend fun loadLocalImagePath(context: Context, imageLoader: ImageLoader, source: String): Path? {
    if (source.startsWith("/")) return source.toPath()
    if (source.startsWith("file://")) return File(URL(source).path).path.toPath()
    imageLoader.execute(ImageRequest.Builder(context).data(source).build())
    return imageLoader.diskCache?.openSnapshot(source)?.use { it.data }
}
