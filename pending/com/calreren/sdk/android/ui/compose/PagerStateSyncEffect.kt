/*
 * Observes the pager's current page through snapshotFlow and passes each value to
 * PageChangeCollector for the view model. snapshotFlow emits only when the page differs from the
 * last value, and this suspends until collection ends or is cancelled.
 */
package com.calreren.sdk.android.ui.compose

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshotFlow
import com.calreren.sdk.ui.SceneTransitionTarget
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalFoundationApi::class)
internal suspend fun PagerStateSyncEffect(
    coroutineScope: CoroutineScope,
    pagerState: PagerState,
    viewModel: SceneTransitionTarget,
) {
    snapshotFlow(CurrentPageProvider(pagerState)).collect(PageChangeCollector(viewModel))
}
