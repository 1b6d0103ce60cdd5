package com.calreren.sdk.android.ui.compose

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.l0_2
import kotlinx.coroutines.withContext

internal class PanZoomTileFetch(val key: TileRegion, val owner: TileCache) {
    suspend fun load(scope: CoroutineScope) {
        // Load off the caller's dispatcher; cache only if the scope is still active.
        val bm = withContext(l0_2.c) { owner.source.loadBitmap(key) }
        if (scope.isActive) {
            // A bitmap that finishes loading after the scope was cancelled is dropped here.
            owner.bitmaps[key] = bm
        }
    }
}
