package com.calreren.sdk.actiondata

import com.calreren.sdk.ui.CaptureOptionsCompanion
import com.calreren.sdk.ui.SelectDocument
import kotlinx.coroutines.CancellationException

/**
 * Lets the user pick a document (SELECT_DOCUMENT): parameters 0 to 3 are the capture options (mime
 * types, any when absent; quality, size and scale for images) and 4 the box that receives the
 * picked file's path as its value. Backing out leaves the box unchanged.
 */
internal class JGOADSelectDocument(val params: ActionParams) : ActionPerformer {
    override suspend fun perform(context: ActionContext) {
        val target = params[4].asBox()
        val path = try {
            context.dialogs.await(SelectDocument(CaptureOptionsCompanion.parseCaptureOptions(params, 0))) as String
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            context.logger.error("JGOADSelectDocument", e, JGOADSelectDocumentFailedMessage)
            return
        }
        context.logger.debug("JGOADSelectDocument", null, JGOADSelectDocumentSelectedMessage(path))
        target?.storeCapturedValue(path)
    }

    override fun toString(): String = "SELECT_DOCUMENT>target=${params[4].asString()}"
}
