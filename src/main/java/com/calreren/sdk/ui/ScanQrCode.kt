package com.calreren.sdk.ui

import com.calreren.sdk.android.ui.JGODialogRenderer

/**
 * An effect that reads a QR code with the camera through the dialog renderer; its result is the
 * code's text.
 */
internal object ScanQrCode : JGODialog<String>() {
    override suspend fun render(marker: DialogMarker): String = (marker as JGODialogRenderer).scanQrCode()

    override fun toString(): String = "ScanQrCode"
}
