package com.calreren.sdk.android.ui.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.widget.ImageView
import com.calreren.sdk.box.JGOBarcodeFormat
import com.calreren.sdk.ui.compose.BarcodeComposeState
import com.calreren.sdk.util.HexColor
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter

/**
 * The code of a barcode box: its format, data and tint, taken from the layer's state, drawn as an
 * image (dark modules in the tint, black without one, on a transparent ground).
 */
class JGOBarcodeView(context: Context) : ImageView(context) {
    var format: JGOBarcodeFormat = JGOBarcodeFormat.QR
        private set
    var value: String = ""
        private set
    var tint: HexColor? = null
        private set

    /** Takes the format, data and tint the state holds and draws the code. */
    fun update(state: BarcodeComposeState) {
        format = state.format.value
        value = state.value.value
        tint = state.tint.value
        setImageBitmap(if (value.isEmpty()) null else encode(value, tint))
    }

    private fun encode(data: String, tint: HexColor?): Bitmap {
        val matrix = MultiFormatWriter().encode(data, BarcodeFormat.QR_CODE, 0, 0)
        val color = tint?.let { Color.argb(it.alpha, it.red, it.green, it.blue) } ?: Color.BLACK
        val pixels = IntArray(matrix.width * matrix.height) { i ->
            if (matrix.get(i % matrix.width, i / matrix.width)) color else Color.TRANSPARENT
        }
        return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
    }
}
