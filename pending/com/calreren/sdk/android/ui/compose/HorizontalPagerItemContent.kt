/*
 * Renders one horizontal pager page straight from the view model's layer list, with no box or
 * graphics layer around it.
 */
package com.calreren.sdk.android.ui.compose

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composer
import com.calreren.sdk.box.Box
import com.calreren.sdk.ui.SceneTransitionTarget
import com.calreren.sdk.ui.compose.ViewLayerComposables

@OptIn(ExperimentalFoundationApi::class)
internal class HorizontalPagerItemContent(
    private val viewModel: SceneTransitionTarget,
) : Function4<PagerScope, Int, Composer, Int, Unit> {
    override fun invoke(
        pagerScope: PagerScope,
        page: Int,
        composer: Composer,
        changed: Int,
    ) {
        // The view model is cast to Box and its layers indexed by page, so it must be a Box and
        // page must be below the layer count; otherwise a cast or index exception is thrown.
        ViewLayerComposables.renderLayer((viewModel as Box).getLayers()[page], composer, 0)
    }
}
