/*
 * Draws a modal navigation drawer whose sheet has a fixed width, or takes its width from its own
 * content when no width is given. The sheet width sets two swipe anchors: minus the width for
 * Closed and 0 for Open. DrawerState's offset therefore runs between those values. That offset
 * moves the sheet and, through calculateFraction, sets the scrim's alpha. Scrim closes the drawer
 * through the coroutine scope on a tap. A content-sized sheet starts at the fallback width and
 * reports its measured width through onSizeChanged, which recomposes with new anchors.
 */
@file:OptIn(ExperimentalMaterialApi::class)

package androidx.compose.material.fork

import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.DrawerDefaults
import androidx.compose.material.DrawerValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.contentColorFor
import androidx.compose.material.swipeable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/** Open and close animation of the drawer. */
@JvmField
val DrawerAnimationSpec = TweenSpec<Float>(durationMillis = 256)

/** Space kept free at the end of a drawer that sizes to its content. */
private val EndDrawerPadding = 56.dp

/**
 * A modal drawer over [content] whose sheet is [drawerWidth] wide, or as wide as [drawerContent]
 * (up to the width less 56 dp) when [drawerWidth] is Unspecified. The sheet can be swiped only
 * while [gesturesEnabled]; while open, a scrim of [scrimColor] covers the content and a tap on it
 * closes the drawer.
 */
@Composable
fun ModalDrawerWrapContent(
    drawerContent: @Composable ColumnScope.() -> Unit,
    modifier: Modifier = Modifier,
    drawerState: DrawerState,
    gesturesEnabled: Boolean = true,
    drawerShape: Shape = MaterialTheme.shapes.large,
    drawerElevation: Dp = DrawerDefaults.Elevation,
    drawerBackgroundColor: Color = MaterialTheme.colors.surface,
    drawerContentColor: Color = contentColorFor(drawerBackgroundColor),
    drawerWidth: Dp = Dp.Unspecified,
    scrimColor: Color = MaterialTheme.colors.onSurface.copy(alpha = 0.32f),
    content: @Composable () -> Unit,
) {
    // Tied to this composition, so a close launched from a scrim tap is cancelled if the drawer
    // leaves composition.
    val scope = rememberCoroutineScope()
    BoxWithConstraints(modifier.fillMaxSize()) {
        val density = LocalDensity.current
        val maxWidthPx = constraints.maxWidth.toFloat()
        // Available width less 56 dp, never below 0. On a 400 dp wide space at density 2 this
        // gives 344 dp, or 688 px.
        val fallbackWidth = with(density) { (maxWidth - EndDrawerPadding).coerceAtLeast(0.dp).toPx() }
        // Width of a content-sized sheet once measured; until then the widest it may be.
        var measuredWidth by remember { mutableFloatStateOf(Float.NaN) }
        // An explicit width wins over a measured one, and the fallback applies only before the
        // first measurement.
        val sheetWidth = when {
            // Clamped to the available pixels: 600 dp at density 2 is 1200 px, cut to 1000 px when
            // maxWidth is 1000 px.
            drawerWidth != Dp.Unspecified -> with(density) { drawerWidth.toPx() }.coerceAtMost(maxWidthPx)
            !measuredWidth.isNaN() -> measuredWidth
            else -> fallbackWidth
        }
        val minValue = -sheetWidth
        val maxValue = 0f
        // With a 688 px sheet, Closed sits at -688 and Open at 0, and calculateFraction maps an
        // offset of -344 to 0.5.
        val anchors = mapOf(minValue to DrawerValue.Closed, maxValue to DrawerValue.Open)
        val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl
        Box(
            Modifier.fillMaxSize().swipeable(
                state = drawerState.state,
                anchors = anchors,
                orientation = Orientation.Horizontal,
                enabled = gesturesEnabled,
                reverseDirection = isRtl,
            ),
        ) {
            // Children draw in order, so the scrim lies over the content and the sheet lies over
            // both.
            Box {
                content()
            }
            // The fraction lambda reads the offset only while drawing, so dragging redraws the
            // scrim without recomposing it. Taps dismiss only once the drawer has settled at Open.
            Scrim(
                enabled = drawerState.currentValue == DrawerValue.Open,
                onDismiss = { scope.launch { drawerState.close() } },
                fraction = { calculateFraction(minValue, maxValue, drawerState.offset) },
                color = scrimColor,
            )
            // A content-sized sheet is capped at the fallback width and stores its laid-out width,
            // which the next composition turns into new anchors.
            val sizeModifier = if (drawerWidth != Dp.Unspecified) {
                Modifier.width(with(density) { sheetWidth.toDp() })
            } else {
                Modifier
                    .widthIn(max = with(density) { fallbackWidth.toDp() })
                    .onSizeChanged { measuredWidth = it.width.toFloat() }
            }
            Box(
                sizeModifier
                    .fillMaxHeight()
                    .offset { IntOffset(drawerState.offset.roundToInt(), 0) }
                    .shadow(drawerElevation, drawerShape, clip = false)
                    .clip(drawerShape)
                    .background(drawerBackgroundColor, drawerShape),
            ) {
                // Text and icons inside the sheet default to drawerContentColor.
                CompositionLocalProvider(LocalContentColor provides drawerContentColor) {
                    Column(Modifier.fillMaxHeight(), content = drawerContent)
                }
            }
        }
    }
}

/** How far open the drawer is, from 0 (closed) to 1 (open). */
private fun calculateFraction(a: Float, b: Float, pos: Float): Float =
    if (b == a) 0f else ((pos - a) / (b - a)).coerceIn(0f, 1f)

/**
 * Covers the content in [color] at [fraction] of its alpha. While [enabled], a tap or a click
 * action calls [onDismiss].
 */
@Composable
private fun Scrim(enabled: Boolean, onDismiss: () -> Unit, fraction: () -> Float, color: Color) {
    // While disabled, no pointer or semantics handler is attached, so taps on the transparent
    // scrim reach the content beneath.
    val dismissDrawer = if (enabled) {
        Modifier
            .pointerInput(onDismiss) { detectTapGestures { onDismiss() } }
            .semantics(mergeDescendants = true) {
                onClick {
                    // Returning true reports the accessibility click as handled.
                    onDismiss()
                    true
                }
            }
    } else {
        Modifier
    }
    Canvas(Modifier.fillMaxSize().then(dismissDrawer)) {
        // The alpha multiplies the color's own alpha: the default scrim at 0.32 draws at 0.16 when
        // the drawer is half open, and is invisible at fraction 0.
        drawRect(color, alpha = fraction())
    }
}
