package com.calreren.sdk.ui.compose

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.relocation.BringIntoViewRequester
import kotlinx.coroutines.delay

/**
 * Suspends; if the scope is cancelled during the delay, no scroll happens.
 */
@OptIn(ExperimentalFoundationApi::class)
internal suspend fun bringIntoViewAfterFocus(
    bringIntoViewRequester: BringIntoViewRequester
) {
    // Wait briefly, then scroll the focused field into view.
    delay(50)
    bringIntoViewRequester.bringIntoView()
}
