package com.calreren.sdk.ui.compose

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.gestures.snapping.SnapPosition
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.calreren.sdk.box.JGOScrollSnap
import com.calreren.sdk.ui.JGOEdges
import com.calreren.sdk.util.HexColor
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior as rememberListSnapFlingBehavior

/** The color with its own alpha (opaque when the hex has none). */
fun HexColor.toComposeColor(): Color = Color(red, green, blue, alpha)

/** The edges as padding; left and right stay left and right whatever the layout direction. */
fun JGOEdges.toPaddingValues(): PaddingValues =
    PaddingValues.Absolute(left.dp, top.dp, right.dp, bottom.dp)

/**
 * Conversions and helpers shared by the box layers.
 */
object ViewLayerComposables {
    @JvmStatic
    fun toColor(color: HexColor): Color = color.toComposeColor()

    @JvmStatic
    fun toComposeColor(color: HexColor): Color = color.toComposeColor()

    @JvmStatic
    fun toPaddingValues(padding: JGOEdges): PaddingValues = padding.toPaddingValues()

    /**
     * The fling of a replicator list: NONE flings freely; CENTER, START and END settle an item
     * at that edge of the viewport.
     */
    @Composable
    @JvmStatic
    fun rememberSnapFlingBehavior(snap: JGOScrollSnap, state: LazyListState): FlingBehavior =
        when (snap) {
            JGOScrollSnap.NONE -> ScrollableDefaults.flingBehavior()
            JGOScrollSnap.CENTER -> rememberListSnapFlingBehavior(state, SnapPosition.Center)
            JGOScrollSnap.START -> rememberListSnapFlingBehavior(state, SnapPosition.Start)
            JGOScrollSnap.END -> rememberListSnapFlingBehavior(state, SnapPosition.End)
        }
}
