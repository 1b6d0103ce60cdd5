package com.calreren.sdk.ui.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.calreren.sdk.ui.BaseViewModel

/**
 * items - Replicated item list
 * index - which item to be rendered
 */
class RowItemContent(
    private val items: List<Any>,
) : @Composable (LazyItemScope, Int) -> Unit {
    /**
     * Each item must be a Lazy whose value is a BaseViewModel, or rendering throws a
     * ClassCastException.
     */
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) =
        ViewLayerComposables.renderLayer((items[index] as Lazy<*>).value as BaseViewModel)
}
