/*
 * Fills a lazy grid with one cell per replicated item, with spans from GridSpanLookup, a null
 * content type and no keys, each cell rendering its item's layer.
 */
package com.calreren.sdk.ui.compose

import androidx.compose.foundation.lazy.grid.LazyGridScope

/**
 * items - Replicated item list
 */
internal class GridBlock(private val state: JGOReplicatorViewState) : (LazyGridScope) -> Unit {
    override fun invoke(scope: LazyGridScope) {
        // Read once, so count, span, content type and content all index the same list.
        val items = state.items.value
        scope.items(
            count = items.size,
            span = GridIndexSpan(GridSpanLookup(state), items),
            contentType = GridItemContentType(GridDefaultContentType, items),
            key = null,
            itemContent = { GridItemContent(items)(this, it) },
        )
    }
}
