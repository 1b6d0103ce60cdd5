/*
 * Graphics-layer transform for one pager page. PageBoxContent remembers it, and it reads the pager
 * state each time the layer is drawn.
 */
package com.calreren.sdk.android.ui.compose

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.graphics.GraphicsLayerScope
import kotlin.math.abs

@OptIn(ExperimentalFoundationApi::class)
internal class PageGraphicsLayerBlock(
    private val pagerState: PagerState,
    private val page: Int,
    private val boxScope: BoxWithConstraintsScope,
) : Function1<GraphicsLayerScope, Unit> {
    // Counteracts the pager scroll so pages stay in place; pages ahead of the current one fade with their offset.
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        // Example: with current page 2 and offset fraction 0.3, page 3 gets -0.7 and page 2 gets
        // 0.3.
        val pageOffset =
            (pagerState.currentPage - page) + pagerState.currentPageOffsetFraction
        if (pageOffset < 0.0f) {
            // In that example page 3 gets alpha 0.3. Offsets past -1 clamp to fully transparent,
            // and offsets of zero or more leave alpha untouched.
            graphicsLayer.alpha = 1.0f - abs(pageOffset).coerceIn(0.0f, 1.0f)
        }
        // With a width of 1000 px and an offset of 0.3 the page shifts 300 px; the clamp keeps the
        // shift within one width each way.
        graphicsLayer.translationX =
            boxScope.constraints.maxWidth * pageOffset.coerceIn(
                -1.0f,
                1.0f,
            )
    }
}
