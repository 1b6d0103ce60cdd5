/*
 * Supplies the content for each page of the horizontal pager in JGOPagerBody. For a page index it
 * builds a BoxWithConstraints whose body is a PageBoxContent bound to that page, so the page's
 * layer is drawn under the graphics layer that follows the scroll.
 */
package com.calreren.sdk.android.ui.compose

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import com.calreren.sdk.ui.SceneTransitionTarget

@OptIn(ExperimentalFoundationApi::class)
internal class HorizontalPagerContent(
    private val pagerState: PagerState,
    private val viewModel: SceneTransitionTarget,
) : Function4<PagerScope, Int, Composer, Int, Unit> {
    override fun invoke(
        pagerScope: PagerScope,
        page: Int,
        composer: Composer,
        changed: Int,
    ) {
        // The box exposes its constraints, and PageGraphicsLayerBlock needs them to read the page
        // width for its horizontal shift.
        BoxWithConstraints(
            null,
            null,
            false,
            composableLambda(composer, -335568257, true, PageBoxContent(pagerState, page, changed, viewModel)),
            composer,
            3072,
            7,
        )
    }
}
