package com.calreren.sdk.actiondata

import com.calreren.sdk.ui.ScanCard
import kotlinx.coroutines.CancellationException

/**
 * Reads a card's number with the camera (CARD_SCAN): parameter 0 the box that receives the text
 * read, 1 the pattern the text must match (any text when absent).
 */
internal class CardScanAction(val params: ActionParams) : ActionPerformer {
    override suspend fun perform(context: ActionContext) {
        val target = params[0].asBox()
        val pattern = params[1].asString()?.takeIf { it.isNotBlank() } ?: ".+"
        val text = try {
            context.dialogs.await(ScanCard(Regex(pattern)))?.toString()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            context.logger.error("JGOADCardScan", e) { "Card scan failed" }
            return
        }
        if (text != null) target?.storeCapturedValue(text)
    }

    override fun toString(): String = "CARD_SCAN>target=${params[0].asString()}"
}
