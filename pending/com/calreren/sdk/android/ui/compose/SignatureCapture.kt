package com.calreren.sdk.android.ui.compose

import android.content.Context
import com.calreren.sdk.ui.CaptureOptions
import com.calreren.sdk.util.saveBitmapToFile
import kotlin.jvm.internal.Ref
import signature.SignatureCanvas

/**
 * Passes the pad's current signature bitmap to saveBitmapToFile with the
 * given capture options; returns null while there is no bitmap.
 */
internal class SignatureCapture(val pad: Ref.ObjectRef<SignatureCanvas?>, val context: Context) {
    suspend fun capture(options: CaptureOptions): Any? {
        // A null pad or null bitmap returns here before any file is written.
        val bmp = pad.element?.signatureBitmap ?: return null
        // Quality is the only capture option passed on.
        val out = saveBitmapToFile(context, bmp, options.quality)
        return out
    }
}
