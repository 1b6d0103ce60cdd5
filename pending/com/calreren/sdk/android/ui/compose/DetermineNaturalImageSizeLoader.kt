/*
 * Loads an image once to learn its pixel width and height and passes them to a callback, giving up
 * silently if either step fails.
 */
package com.calreren.sdk.android.ui.compose

import com.calreren.sdk.box.ImageSource
import com.calreren.sdk.box.UrlImageSource
import com.calreren.sdk.infra.AppContainer
import com.calreren.sdk.infra.instance

private suspend fun loadNaturalImageSize(
    src: ImageSource,
    onNaturalSizeDetermined: (Int, Int) -> Unit
) {
    val size = try {
        // Any source other than a UrlImageSource fails the cast, which is caught below, so the
        // callback is never invoked for it.
        AppContainer.instance().assetManager.load((src as UrlImageSource).url, true)
    } catch (e: Throwable) {
        return
    }

    // Errors thrown by the callback are swallowed too.
    try {
        onNaturalSizeDetermined(size.width, size.height)
    } catch (e: Throwable) {
        return
    }
}
