package com.calreren.sdk.android.ui.compose

import android.content.Context
import android.graphics.Bitmap
import com.github.gcacace.signaturepad.views.SignaturePad
import java.io.File

/** Writes what is drawn on [pad] as a PNG file in the app's cache folder and returns its path. */
fun saveSignature(context: Context, pad: SignaturePad): String {
    val file = File(context.cacheDir, "signature-${System.currentTimeMillis()}.png")
    file.outputStream().use { pad.signatureBitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    return file.absolutePath
}
