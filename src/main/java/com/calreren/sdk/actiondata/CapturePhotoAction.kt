package com.calreren.sdk.actiondata

import com.calreren.sdk.ui.CaptureOptionsCompanion
import kotlinx.coroutines.CancellationException
import com.calreren.sdk.ui.CapturePhotoAction as CapturePhoto

/**
 * Takes a photo with the camera (CAPTURE_PHOTO): parameters 0 to 3 are the capture options (mime
 * types, quality, size, scale) and 4 the box that receives the photo's file path as its value.
 * Backing out of the camera leaves the box unchanged.
 */
internal class CapturePhotoAction(val params: ActionParams) : ActionPerformer {
    override suspend fun perform(context: ActionContext) {
        val target = params[4].asBox()
        val path = try {
            context.dialogs.await(CapturePhoto(CaptureOptionsCompanion.parseCaptureOptions(params, 0))) as String
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            context.logger.error("JGOADCapturePhoto", e, JGOADSelectImageFailedMessage)
            return
        }
        context.logger.debug("JGOADCapturePhoto", null, JGOADSelectImageSelectedMessage(path))
        target?.storeCapturedValue(path)
    }

    override fun toString(): String = "CAPTURE_PHOTO>target=${params[4].asString()}"
}
