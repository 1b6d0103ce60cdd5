package com.calreren.sdk.actiondata

import com.calreren.sdk.box.JGOSignatureBox
import com.calreren.sdk.ui.CaptureOptions
import com.calreren.sdk.ui.CaptureOptionsCompanion
import com.calreren.sdk.ui.compose.CaptureViewState

/**
 * Saves what was drawn in a signature box as an image (CAPTURE_SIGNATURE): parameters 0 to 3 are
 * the capture options (mime types, quality, size, scale), 4 the signature box and 5 the box that
 * receives the image's file path as its value.
 */
internal class CaptureSignatureAction(val params: ActionParams) : ActionPerformer {
    override suspend fun perform(context: ActionContext) {
        val signatureBox = params[4].asBox()
        if (signatureBox !is JGOSignatureBox) {
            context.logger.error("JGOADCaptureSignature", null) { "Target layer is not a signature box" }
            return
        }
        val view = signatureBox.content as? CaptureViewState ?: return
        @Suppress("UNCHECKED_CAST")
        val capture = view.captureAction as suspend (CaptureOptions) -> String?
        val path = capture(CaptureOptionsCompanion.parseCaptureOptions(params, 0)) ?: return
        params[5].asBox()?.storeCapturedValue(path)
    }

    override fun toString(): String = "CAPTURE_SIGNATURE>target=${params[4].asString()}"
}
