/*
 * Builds, only when invoked, a one-line debug string with the source rectangle, the region's zoom
 * and sample, and the bitmap's pixel size.
 */
package com.calreren.sdk.android.ui.compose

import android.graphics.Bitmap

internal class TileSourceDebugMessage(val srcLeft: Int, val srcTop: Int, val srcWidth: Int, val srcHeight: Int, val region: TileRegion, val bitmap: Bitmap) : (() -> String) {
    override fun invoke(): String = "src:${srcLeft},${srcTop};${srcWidth}x${srcHeight};zoom=${region.zoom};sample=${region.sample};bm=${bitmap.width}x${bitmap.height}"
}
