package com.calreren.sdk.ui.compose

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.Velocity
import com.calreren.sdk.actiondata.ActionParams
import com.calreren.sdk.box.ContainerBox
import com.calreren.sdk.box.PullBox
import com.calreren.sdk.ui.ViewHost2
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import com.calreren.sdk.box.Box
import com.calreren.sdk.box.JGOScrollDirection
import com.calreren.sdk.box.params.JGONodeAttributeKey
import com.calreren.sdk.ui.JGOLayerViewModel
import com.calreren.sdk.ui.scrollDirection
import com.calreren.sdk.util.HexColor
import com.calreren.sdk.util.UiDefaults
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop

/** How thick a scroll bar's thumb is drawn, in dp. */
const val scrollBarThickness: Float = 4f

/** The color scroll bars are drawn in. */
val ScrollMetricsViewState.scrollBarColor: HexColor get() = UiDefaults.DEFAULT_COLOR

/**
 * The thumb of a scroll state as (offset, length) in the units of [viewportLength]: the content is
 * the viewport plus how far it scrolls, so a state that does not scroll gives a thumb as long as
 * the viewport.
 */
fun computeScrollThumb(state: ScrollState, viewportLength: Float): Pair<Float, Float> {
    val contentLength = viewportLength + state.maxValue
    return viewportLength * (state.value / contentLength) to viewportLength * (viewportLength / contentLength)
}

/**
 * The thumb of a lazy list as (offset, length): items not shown are taken to be as large as the
 * average shown item; null while nothing is shown or everything fits in the viewport.
 */
fun computeLazyScrollThumb(state: LazyListState, viewportLength: Float): Pair<Float, Float>? {
    val visibleItems = state.layoutInfo.visibleItemsInfo
    val firstItem = visibleItems.firstOrNull() ?: return null
    val averageItemSize = visibleItems.sumOf { it.size } / visibleItems.size.toFloat()
    val totalContentLength = state.layoutInfo.totalItemsCount * averageItemSize
    if (viewportLength >= totalContentLength) return null
    val thumbOffset = viewportLength * ((firstItem.index * averageItemSize - firstItem.offset) / totalContentLength)
    return thumbOffset to viewportLength * (viewportLength / totalContentLength)
}

/**
 * Draws a thumb over the content at the (offset, length) [thumbOffsetAndLength] gives for the
 * drawn size, at the right edge when [isVertical], else at the bottom. It shows at half opacity
 * when first drawn and while scrolling, and fades out 300 ms after scrolling stops.
 */
@Composable
fun Modifier.drawScrollBar(
    isScrollInProgress: Boolean,
    color: Color,
    isVertical: Boolean,
    thumbOffsetAndLength: DrawScope.() -> Pair<Float, Float>?,
): Modifier {
    var showInitially by remember { mutableStateOf(true) }
    val alpha by animateFloatAsState(
        if (isScrollInProgress || showInitially) 0.5f else 0f,
        when {
            showInitially -> tween(0)
            isScrollInProgress -> tween(150)
            else -> tween(250, 300)
        },
        label = "scrollBar",
    )
    LaunchedEffect(Unit) { showInitially = false }
    return drawWithContent {
        drawContent()
        val (offset, length) = thumbOffsetAndLength() ?: return@drawWithContent
        val thickness = scrollBarThickness.dp.toPx()
        if (isVertical) {
            drawRect(color, Offset(size.width - thickness, offset), Size(thickness, length), alpha)
        } else {
            drawRect(color, Offset(offset, size.height - thickness), Size(length, thickness), alpha)
        }
    }
}

/** How long (ms) after its position last changed a scroll still counts as scrolling for its bar. */
private const val scrollBarMovingMillis: Long = 100

/**
 * Whether [state] scrolls: while a scroll of its own is in progress, and [scrollBarMovingMillis]
 * after its [position] last changed, however it changed (a drag that starts on a child moves it
 * through nested scroll, with no scroll of its own in progress).
 */
@Composable
private fun scrolling(state: ScrollableState, position: () -> Any): Boolean {
    var moving by remember(state) { mutableStateOf(false) }
    LaunchedEffect(state) {
        snapshotFlow(position).drop(1).collectLatest {
            moving = true
            delay(scrollBarMovingMillis)
            moving = false
        }
    }
    return state.isScrollInProgress || moving
}

// Whether a bar is drawn is decided when it is drawn, once the content is measured (the scroll
// range and the shown items are known only then), so the bar's fade starts with the layer.

/** A vertical scroll bar for a lazy list; nothing is drawn while the list shows no item. */
@Composable
fun Modifier.verticalScrollBar(state: LazyListState, color: Color): Modifier =
    drawScrollBar(scrolling(state) { state.firstVisibleItemIndex to state.firstVisibleItemScrollOffset }, color, true) { computeLazyScrollThumb(state, size.height) }

/** A horizontal scroll bar for a lazy row; nothing is drawn while the row shows no item. */
@Composable
fun Modifier.horizontalScrollBar(state: LazyListState, color: Color): Modifier =
    drawScrollBar(scrolling(state) { state.firstVisibleItemIndex to state.firstVisibleItemScrollOffset }, color, false) { computeLazyScrollThumb(state, size.width) }

/** A vertical scroll bar for a scroll state, drawn only while it can scroll. */
@Composable
fun Modifier.verticalScrollBar(state: ScrollState, color: Color): Modifier =
    drawScrollBar(scrolling(state) { state.value }, color, true) { computeScrollThumb(state, size.height).takeIf { state.maxValue in 1 until Int.MAX_VALUE } }

/** A horizontal scroll bar for a scroll state, drawn only while it can scroll. */
@Composable
fun Modifier.horizontalScrollBar(state: ScrollState, color: Color): Modifier =
    drawScrollBar(scrolling(state) { state.value }, color, false) { computeScrollThumb(state, size.width).takeIf { state.maxValue in 1 until Int.MAX_VALUE } }

/**
 * The modifier of a scrolling box: it fills its layer and scrolls along the box's scroll direction
 * with a scroll bar; a vertical one with a pull listener among its children refreshes when its
 * content is pulled down from the top (see [PullRefreshConnection]). The scroll starts at the box's scroll position (scrollY or scrollX, kept in
 * the state's viewport height or width); scrolling writes the position back to the box in dp, and
 * a new position set on the box scrolls there.
 */
@Composable
fun scrollingModifier(state: ScrollMetricsViewState): Modifier {
    var modifier = Modifier.fillMaxSize()
    val box = (state.viewModel as JGOLayerViewModel).box
    val density = LocalDensity.current
    val color = ViewLayerComposables.toColor(state.scrollBarColor)
    if (box.scrollDirection() == JGOScrollDirection.VERTICAL) {
        val scroll = rememberBoxScroll(state, box, density, JGONodeAttributeKey.BOX_SCROLL_Y, state.viewportHeight)
        if (box.refreshBox != null) {
            val scope = rememberCoroutineScope()
            val refreshing = remember { mutableStateOf(false) }
            val onRefresh = remember(state) { PullRefreshCallback(state.viewModel as ViewHost2, scope, refreshing) }
            modifier = modifier.nestedScroll(remember(density, onRefresh) { PullRefreshConnection(density, onRefresh) })
        }
        modifier = modifier.verticalScrollBar(scroll, color).verticalScroll(scroll)
    }
    if (box.scrollDirection() == JGOScrollDirection.HORIZONTAL) {
        val scroll = rememberBoxScroll(state, box, density, JGONodeAttributeKey.BOX_SCROLL_X, state.viewportWidth)
        modifier = modifier.horizontalScrollBar(scroll, color).horizontalScroll(scroll)
    }
    return modifier
}

/**
 * A scroll state kept in step with the box's scroll attribute [key], whose value the layer state
 * [position] holds in dp. The layer's own scroll moves [position] first, so the attribute's change
 * coming back through the view bindings moves nothing; a position set from outside scrolls the
 * layer unless a scroll (a drag or its animation) is under way.
 */
@Composable
private fun rememberBoxScroll(
    state: ScrollMetricsViewState,
    box: Box,
    density: Density,
    key: JGONodeAttributeKey,
    position: MutableState<Float>,
): ScrollState {
    val scroll = remember { ScrollState(with(density) { position.value.dp.roundToPx() }) }
    LaunchedEffect(scroll, state, density) {
        snapshotFlow { scroll.value }.collect { px ->
            val dp = with(density) { px.toDp().value }
            if (dp != position.value) {
                position.value = dp
                box.setAttribute(key, dp)
            }
        }
    }
    LaunchedEffect(state, scroll, density) {
        snapshotFlow { position.value }.collect { dp ->
            if (!scroll.isScrollInProgress) scroll.scrollBy(with(density) { dp.dp.toPx() } - scroll.value)
        }
    }
    return scroll
}

/** How far (in dp) content must be pulled down past its top to refresh. */
const val pullRefreshDistance: Float = 64f

/**
 * Sums how far a drag pulls the content down past its top (what the scroll leaves over) and runs
 * [onRefresh] when the drag ends after [pullRefreshDistance]; any other drag starts the sum again.
 */
class PullRefreshConnection(private val density: Density, private val onRefresh: () -> Unit) : NestedScrollConnection {
    private var pulled = 0f

    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        if (source != NestedScrollSource.UserInput) return Offset.Zero
        pulled = if (available.y > 0f) pulled + available.y else 0f
        return Offset.Zero
    }

    override suspend fun onPreFling(available: Velocity): Velocity {
        if (pulled >= with(density) { pullRefreshDistance.dp.toPx() }) onRefresh()
        pulled = 0f
        return Velocity.Zero
    }
}

/** The pull listener among a container's children, if it has one. */
internal val Box.refreshBox: PullBox? get() = (this as? ContainerBox)?.childBoxes?.firstOrNull { it is PullBox } as PullBox?

/** The action a pull to refresh runs. */
internal val PullBox.refreshAction: ActionParams? get() = target
