/*
 * Draws one pager page inside the BoxWithConstraints built by HorizontalPagerContent. It first
 * folds a check for a changed box scope into its flags and returns early when skipping is allowed.
 * It then keeps a PageGraphicsLayerBlock tied to the pager state, page and scope. That block is
 * applied as a graphicsLayer modifier on a Box, which renders the page's layer from the view
 * model.
 */
package com.calreren.sdk.android.ui.compose

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import com.calreren.sdk.ui.SceneTransitionTarget
import com.calreren.sdk.ui.compose.ViewLayerComposables

@OptIn(ExperimentalFoundationApi::class)
internal class PageBoxContent(
    private val pagerState: PagerState,
    private val page: Int,
    private val parentChanged: Int,
    private val viewModel: SceneTransitionTarget,
) : Function3<BoxWithConstraintsScope, Composer, Int, Unit> {
    override fun invoke(
        boxScope: BoxWithConstraintsScope,
        composer: Composer,
        changed: Int,
    ) {
        var dirty = changed
        if ((changed and 0xe) == 0) {
            // If the caller passed no change information for the scope, it is compared here, and
            // the result is merged into the flags before the skip check.
            dirty = dirty or if (composer.changed(boxScope)) 4 else 2
        }
        if ((dirty and 0x5b) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Graphics layer block is remembered per pager state, page and box scope.
        composer.startReplaceableGroup(1618982084)
        // A change in any of the three inputs builds a new block; otherwise the stored instance is
        // reused, so the modifier stays equal across recompositions.
        val invalid = composer.changed(pagerState) or composer.changed(page) or composer.changed(boxScope)
        var graphicsLayerBlock = composer.rememberedValue()
        // Composer.Empty means nothing has been stored yet, as on the first composition.
        if (invalid || graphicsLayerBlock === Composer.Empty) {
            graphicsLayerBlock = PageGraphicsLayerBlock(pagerState, page, boxScope)
            composer.updateRememberedValue(graphicsLayerBlock)
        }
        composer.endReplaceableGroup()
        Box(
            Modifier.graphicsLayer(graphicsLayerBlock as GraphicsLayerScope.() -> Unit),
            contentAlignment = Alignment.TopStart,
        ) {
            // The view model must be a Box and page must be a valid index into its layers;
            // otherwise this throws during composition.
            ViewLayerComposables.renderLayer(
                (viewModel as com.calreren.sdk.box.Box).getLayers()[page],
                composer,
                0,
            )
        }
    }
}
