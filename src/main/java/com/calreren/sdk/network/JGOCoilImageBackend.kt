/*
 * Builds one Coil ImageLoader that is backed by a disk cache in the app cache directory and has
 * extra decoders, a Uri fetcher and an interceptor added to it. Both suspending entry points send
 * their requests through that loader. loadBitmap runs a request inline and returns its bitmap.
 * preload enqueues a request and turns the target callbacks into the resume of a cancellable
 * coroutine.
 */
package com.calreren.sdk.network

import android.app.Application
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.decode.SvgDecoder
import coil.disk.DiskCache
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.size.Scale
import coil.size.Size
import com.calreren.sdk.box.PixelSize
import com.calreren.sdk.ui.JGOImageCaptureScale
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

internal class JGOCoilImageBackend(appContext: Application) {
    private val appContext = appContext
    /**
     * Property initializers run in order, so the cache is built before imageLoader reads it below.
     */
    private val diskCache = newDefaultDiskCache()
    private fun newDefaultDiskCache(): DiskCache {
        return DiskCache.Builder()
            .directory(appContext.cacheDir.resolve("image_cache"))
            .maxSizePercent(0.02)
            .build()
    }
    val imageLoader = ImageLoader.Builder(appContext)
        .diskCache(diskCache)
        .components {
            // Animated images: platform decoder where available, GIF decoder otherwise
            if (Build.VERSION.SDK_INT >= 28) {
                add(ImageDecoderDecoder.Factory())
            } else {
                add(GifDecoder.Factory())
            }

            add(SvgDecoder.Factory())
            // This factory is registered for Uri data only; Coil maps String data to Uri before it
            // picks a fetcher.
            add(NetworkUriFetcherFactory(), Uri::class.java)

            add(BitmapSizeInterceptor)
        }
        .build()

    suspend fun loadBitmap(
        url: String,
        size: PixelSize?,
        scale: JGOImageCaptureScale,
    ): Bitmap? {
        val request = ImageRequest.Builder(appContext)
            .data(url)
            .allowHardware(false)
            .apply {
                // With a null size, the request keeps Coil's default size resolution.
                if (size != null) {
                    size(size.width, size.height)
                }
            }
            .scale(
                when (scale) {
                    // CONTAIN fits the whole image within the size; COVER scales it until both
                    // axes reach the size.
                    JGOImageCaptureScale.CONTAIN -> Scale.FIT
                    JGOImageCaptureScale.COVER -> Scale.FILL
                },
            )
            .build()

        val response = imageLoader.execute(request)
        // Gives null for error results and for any drawable that is not a BitmapDrawable, such as
        // an animated one.
        return (response.drawable as? BitmapDrawable)?.bitmap
    }

    suspend fun preload(
        url: String,
        cache: Boolean,
    ) {
        return suspendCancellableCoroutine<Unit> { cont ->
            val request = ImageRequest.Builder(appContext).apply {
                data(url)
                size(Size.ORIGINAL)
                // When cache is false, the memory cache is only read and the result is not written
                // to it; disk caching keeps its default.
                memoryCachePolicy(if (cache) CachePolicy.ENABLED else CachePolicy.READ_ONLY)
                target(
                    onStart = { },
                    onSuccess = {
                        cont.resume(Unit)
                    },
                    onError = {
                        cont.resumeWithException(
                            JGONetworkError(
                                RuntimeException("Image load failed"),
                                isSocketError = false,
                            ),
                        )
                    },
                )
            }.build()
            val disposable = imageLoader.enqueue(request)
            // Cancelling the caller disposes the request, so neither callback resumes the
            // continuation.
            cont.invokeOnCancellation { disposable.dispose() }
        }
    }

    companion object
}
