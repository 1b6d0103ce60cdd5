/*
 * Reads pagerState.currentPage as snapshot state, so that snapshotFlow in PagerStateSyncEffect
 * reruns it and emits when the page changes.
 */
package com.calreren.sdk.android.ui.compose

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState

@OptIn(ExperimentalFoundationApi::class)
internal class CurrentPageProvider(
    private val pagerState: PagerState,
) : Function0<Int> {
    override fun invoke(): Int = pagerState.currentPage
}
