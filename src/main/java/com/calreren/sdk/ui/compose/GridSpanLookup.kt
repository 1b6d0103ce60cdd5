/*
 * Works out how many grid columns a replicated item spans from the state's selected item, using
 * either its span mode or its per-item span map and falling back to 1.
 */
package com.calreren.sdk.ui.compose

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.calreren.sdk.box.Box
import com.calreren.sdk.box.SpanFixed
import com.calreren.sdk.box.SpanList

internal class GridSpanLookup(private val state: JGOReplicatorViewState) : (LazyGridItemSpanScope, Any) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope, item: Any): GridItemSpan =
        GridItemSpan(scope.spanOf(item as Lazy<*>))

    /**
     * Returns 1 when selectedItem is null. Example: SpanList values [2, 1] give 1 for box index 1
     * and 1 for index 5 through getOrNull, while SpanFixed ignores the index.
     */
    private fun LazyGridItemSpanScope.spanOf(item: Lazy<*>): Int =
        state.selectedItem.value?.let {
            // The lazy item must resolve to a Box, or the cast throws.
            val box = item.value as Box
            val index = box.index
            if (index != null) {
                // Span taken from the span mode by the item's index
                when (val mode = it.mode) {
                    is SpanList -> mode.values.getOrNull(index) ?: 1
                    is SpanFixed -> mode.span
                }
            } else {
                // Span stored per item
                it.spans[box] ?: 1
            }
        } ?: 1
}
