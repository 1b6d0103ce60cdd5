/*
 * Writes the bitmap as a JPEG into a new temp file under the app cache directory and returns that
 * file's URI string, or null when compression reports failure. The quality fraction is scaled to
 * 0–100, so 0.85 becomes 85.
 */
package com.calreren.sdk.util

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri

import java.io.File
import java.io.FileOutputStream

internal fun saveBitmapToTempFile(
    context: Context,
    bitmap: Bitmap,
    jpegQuality: Float
): String? {
    val file = File.createTempFile("capture", ".jpg", context.cacheDir)
    val success = FileOutputStream(file).use { fos ->
        bitmap.compress(
            Bitmap.CompressFormat.JPEG,
            (jpegQuality * 100).toInt(),
            fos
        )
    }
    if (success) {
        return Uri.fromFile(file).toString()
    }
    return null
}
