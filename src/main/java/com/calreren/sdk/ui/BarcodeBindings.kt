/*
 * Copies a barcode box's format, data and color into the barcode view's compose state. Each bind
 * block runs for its listed keys and casts the target to BarcodeComposeState.
 */
package com.calreren.sdk.ui

import com.calreren.sdk.box.BarcodeBox
import com.calreren.sdk.box.JGOBarcodeFormat
import com.calreren.sdk.box.params.JGONodeAttributeKey
import com.calreren.sdk.ui.compose.BarcodeComposeState
import com.calreren.sdk.util.HexColor
import com.calreren.sdk.util.UiDefaults

internal object BarcodeBindings : (AttributeBinder<BarcodeView, BarcodeBox>) -> Unit {
    override fun invoke(b: AttributeBinder<BarcodeView, BarcodeBox>) {
        // Format and data share one block, so a change to either key rewrites both fields. The
        // format string is matched to each entry's jsonValue ignoring case, so "qr" and "QR" pick
        // the same entry. A null or unmatched string falls back to QR.
        b.bind(
            JGONodeAttributeKey.BARCODEBOX_FORMAT,
            JGONodeAttributeKey.BARCODEBOX_DATA
        ) { linkedBox ->
            val format = linkedBox.format.value?.let { f ->
                JGOBarcodeFormat.values().firstOrNull { it.jsonValue.equals(f, ignoreCase = true) }
            } ?: JGOBarcodeFormat.QR

            val data = linkedBox.data.value ?: ""

            (this as BarcodeComposeState).apply {
                this.format.value = format
                value.value = data
            }
        }

        // A null or unparsable color gives UiDefaults.fallbackColor.
        b.bind(JGONodeAttributeKey.BOX_COLOR) { linkedBox ->
            (this as BarcodeComposeState).tint.value =
                HexColor.parse(linkedBox.color.value) ?: UiDefaults.fallbackColor
        }
    }
}
