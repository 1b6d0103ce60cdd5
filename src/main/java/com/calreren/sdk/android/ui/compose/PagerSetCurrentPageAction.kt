/*
 * Jumps the pager to the given page with scrollToPage, without animation, and suspends until the
 * jump completes.
 */
package com.calreren.sdk.android.ui.compose

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState

@OptIn(ExperimentalFoundationApi::class)
internal suspend fun PagerSetCurrentPageAction(
    pagerState: PagerState,
    index: Int,
) {
    pagerState.scrollToPage(index)
}
