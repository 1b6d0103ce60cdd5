package com.calreren.sdk.box

/** The symbology a barcode box draws, by the definition's word [jsonValue]. */
public enum class JGOBarcodeFormat(@JvmField public val jsonValue: String) {
    QR("qr"),
}
