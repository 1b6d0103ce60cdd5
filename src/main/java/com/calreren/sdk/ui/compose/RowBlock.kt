/*
 * Fills a lazy row with one entry per replicated item, with a null content type and no keys, each
 * entry rendering its item's layer.
 */
package com.calreren.sdk.ui.compose

import androidx.compose.foundation.lazy.LazyListScope

/**
 * items - Replicated item list
 */
internal class RowBlock(private val state: JGOReplicatorViewState) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Read once so count and index lookups use the same list.
        val items = state.items.value
        scope.items(
            count = items.size,
            contentType = RowItemContentType(RowDefaultContentType, items),
            key = null,
            itemContent = { RowItemContent(items)(this, it) },
        )
    }
}
