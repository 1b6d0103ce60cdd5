/*
 * Builds a JGOPagerState from a view model, binding it to the coroutine scope and PagerState
 * captured at construction. Every state it creates therefore shares the same pager and scope.
 */
package com.calreren.sdk.android.ui.compose

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import com.calreren.sdk.ui.SceneTransitionTarget
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalFoundationApi::class)
internal class JGOPagerStateFactory(
    private val coroutineScope: CoroutineScope,
    private val pagerState: PagerState,
) : Function1<SceneTransitionTarget, JGOPagerState> {
    override fun invoke(it: SceneTransitionTarget): JGOPagerState =
        JGOPagerState(
            it,
            coroutineScope,
            pagerState,
        )
}
