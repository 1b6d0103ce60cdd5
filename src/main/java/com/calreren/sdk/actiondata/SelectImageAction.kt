package com.calreren.sdk.actiondata

import com.calreren.sdk.box.Box
import com.calreren.sdk.box.params.JGONodeAttributeKey
import com.calreren.sdk.ui.CaptureOptionsCompanion
import com.calreren.sdk.ui.SelectImage
import kotlinx.coroutines.CancellationException

/**
 * Lets the user pick an image (SELECT_IMAGE): parameters 0 to 3 are the capture options (mime
 * types, quality, size, scale; see CaptureOptionsCompanion.parseCaptureOptions) and 4 the box that
 * receives the picked file's path as its value. Backing out leaves the box unchanged.
 */
internal class SelectImageAction(val params: ActionParams) : ActionPerformer {
    override suspend fun perform(context: ActionContext) {
        val target = params[4].asBox()
        val path = try {
            context.dialogs.await(SelectImage(CaptureOptionsCompanion.parseCaptureOptions(params, 0))) as String
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            context.logger.error("JGOADSelectImage", e, JGOADSelectImageFailedMessage)
            return
        }
        context.logger.debug("JGOADSelectImage", null, JGOADSelectImageSelectedMessage(path))
        target?.storeCapturedValue(path)
    }

    override fun toString(): String = "SELECT_IMAGE>target=${params[4].asString()}"
}

/**
 * Hands a picked or captured value (a file path, a scanned text) to the box that asked for it.
 */
internal fun Box.storeCapturedValue(value: String) {
    setAttribute(JGONodeAttributeKey.FORMFIELDBOX_CURRENTVALUE, value)
}
