package com.calreren.sdk.android.ui.compose

import androidx.compose.runtime.Composable
import com.calreren.sdk.ui.JGOPagerLayerViewModel
import com.calreren.sdk.ui.compose.ViewLayerComposables

/** Draws page [page] of the pager: the child box at that index, through its own layer. */
@Composable
fun PagerPage(viewModel: JGOPagerLayerViewModel, page: Int) {
    val pageViewModel = viewModel.pagerBox.childBoxes.getOrNull(page)?.viewModel ?: return
    ViewLayerComposables.renderLayer(pageViewModel)
}
