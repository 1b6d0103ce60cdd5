package com.calreren.sdk.android.ui.compose

import androidx.compose.runtime.Composable
import com.calreren.sdk.box.JGOPagerBox
import com.calreren.sdk.ui.JGOPagerLayerViewModel
import com.calreren.sdk.ui.compose.ViewLayerComposables

/** Draws page [page] of the pager: the child box at that index, through its own layer. */
@Composable
fun PagerPage(viewModel: JGOPagerLayerViewModel, page: Int) {
    val pageViewModel = viewModel.pagerBox.childBoxes.getOrNull(page)?.viewModel ?: return
    ViewLayerComposables.renderLayer(pageViewModel)
}

/**
 * The transition of a pager as its state holds it: a [JGOPagerBox.Transition], or the definition's
 * word for one (its name in any case, with or without underscores: "slideHorizontal", "fade");
 * none, or a word for none of them, fades as the pager state starts.
 */
fun pagerTransition(value: Any?): JGOPagerBox.Transition = value as? JGOPagerBox.Transition
    ?: JGOPagerBox.Transition.values().firstOrNull { it.name.replace("_", "").equals(value?.toString()?.replace("_", ""), ignoreCase = true) }
    ?: JGOPagerBox.Transition.FADE
