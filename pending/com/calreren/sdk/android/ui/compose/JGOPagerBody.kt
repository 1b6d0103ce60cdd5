/*
 * Composable body that lays out a HorizontalPager over the view model's layers. It drives the
 * pager with the shared PagerState and builds the modifier from JGOPagerState through
 * commonModifier. Content padding comes from the state's layout. Each page is produced by
 * HorizontalPagerContent, which wraps PageBoxContent, so page rendering and the scroll transform
 * live in those classes.
 */
package com.calreren.sdk.android.ui.compose

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.unit.dp
import com.calreren.sdk.ui.SceneTransitionTarget
import com.calreren.sdk.ui.compose.ViewLayerComposables
import com.calreren.sdk.ui.compose.ViewLayerComposables.toPaddingValues

@OptIn(ExperimentalFoundationApi::class)
internal class JGOPagerBody(
    private val pagerState: PagerState,
    private val state: JGOPagerState,
    private val viewModel: SceneTransitionTarget,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // When the changed flags allow it and the composer is skipping, nothing is emitted again
        // and the earlier output stays.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        HorizontalPager(
            pagerState,
            ViewLayerComposables.commonModifier(state, false, composer, 2),
            state.layout?.padding?.toPaddingValues()
                ?: PaddingValues(0.dp, 0.dp, 0.dp, 0.dp),
            null,
            0,
            0.0f,
            null,
            null,
            false,
            false,
            null,
            null,
            composableLambda(composer, -1500345835, true, HorizontalPagerContent(pagerState, viewModel)),
            composer,
            0,
            384,
            4088,
        )
    }
}
