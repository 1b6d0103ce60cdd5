/*
 * Coil interceptor that lets the request proceed, then replaces any bitmap result of 100 MiB or
 * more with an error result built from the request's error drawable; results that are not
 * BitmapDrawables pass through unchanged.
 */
package com.calreren.sdk.network

import android.graphics.drawable.BitmapDrawable
import coil.intercept.Interceptor
import coil.request.ErrorResult
import coil.request.ImageResult

object BitmapSizeInterceptor : Interceptor {
    override suspend fun intercept(chain: Interceptor.Chain): ImageResult {
        val request = chain.request
        // 100 * 1024 * 1024 = 104,857,600 bytes; because the check is >=, a bitmap of exactly this
        // size is rejected.
        val maxByteCount = 100 * 1024 * 1024
        var result = chain.proceed(request)
        (result.drawable as? BitmapDrawable)?.bitmap?.let { bitmap ->
            val byteCount = bitmap.byteCount
            if (byteCount >= maxByteCount) {
                result = ErrorResult(
                    drawable = request.error,
                    request = request,
                    throwable = RuntimeException("Bitmap is too large ($byteCount bytes)"),
                )
            }
        }
        return result
    }
}
