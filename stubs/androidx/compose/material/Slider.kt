// Stand-in for Compose Material (androidx.compose.material), which no registry here serves.
package androidx.compose.material

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.progressSemantics
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.setProgress
import androidx.compose.ui.unit.dp

private val ThumbRadius = 10.dp
private val TrackHeight = 4.dp

/**
 * Picks a value in [valueRange] by tapping or dragging along the track. With [steps] > 0 the
 * value snaps to the [steps] stops between the two ends. [onValueChange] gets each new value,
 * [onValueChangeFinished] is called when a tap or drag ends.
 */
@Composable
fun Slider(
    value: Float,
    onValueChange: (Float) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    valueRange: ClosedFloatingPointRange<Float> = 0f..1f,
    steps: Int = 0,
    onValueChangeFinished: (() -> Unit)? = null,
    interactionSource: MutableInteractionSource? = null,
    colors: SliderColors = SliderDefaults.colors(),
) {
    val onChange by rememberUpdatedState(onValueChange)
    val onFinished by rememberUpdatedState(onValueChangeFinished)
    val start = valueRange.start
    val end = valueRange.endInclusive
    val thumbRadiusPx = with(LocalDensity.current) { ThumbRadius.toPx() }
    val trackWidth = remember { mutableFloatStateOf(0f) }
    // Position of the finger along the track while dragging, in px from the track start.
    val dragPosition = remember { mutableFloatStateOf(0f) }

    fun snap(fraction: Float): Float {
        val f = fraction.coerceIn(0f, 1f)
        if (steps <= 0) return f
        val intervals = steps + 1
        return Math.round(f * intervals).toFloat() / intervals
    }

    fun valueAt(position: Float): Float {
        val width = trackWidth.floatValue
        val fraction = if (width > 0f) position / width else 0f
        return start + (end - start) * snap(fraction)
    }

    val fraction = if (end > start) ((value.coerceIn(start, end) - start) / (end - start)) else 0f
    val dragState = rememberDraggableState { delta ->
        dragPosition.floatValue += delta
        onChange(valueAt(dragPosition.floatValue))
    }
    // Taps and drags use the raw x offset, and draggable is not reversed, so the stub ignores
    // layout direction; Material's Slider mirrors its input in right-to-left layouts.
    val gestures = if (enabled) {
        Modifier
            .pointerInput(start, end, steps) {
                detectTapGestures { offset ->
                    onChange(valueAt(offset.x - thumbRadiusPx))
                    onFinished?.invoke()
                }
            }
            .draggable(
                state = dragState,
                orientation = Orientation.Horizontal,
                interactionSource = interactionSource,
                startDragImmediately = true,
                onDragStarted = { offset ->
                    dragPosition.floatValue = offset.x - thumbRadiusPx
                    onChange(valueAt(dragPosition.floatValue))
                },
                onDragStopped = { onFinished?.invoke() },
            )
    } else {
        Modifier
    }
    val thumbColor = colors.thumbColor(enabled)
    val activeColor = colors.trackColor(enabled, active = true)
    val inactiveColor = colors.trackColor(enabled, active = false)
    Canvas(
        modifier
            .fillMaxWidth()
            .heightIn(min = 48.dp)
            .semantics {
                if (!enabled) disabled()
                setProgress { target ->
                    val coerced = target.coerceIn(start, end)
                    val snapped = if (end > start) start + (end - start) * snap((coerced - start) / (end - start)) else start
                    if (snapped == value) {
                        false
                    } else {
                        onChange(snapped)
                        onFinished?.invoke()
                        true
                    }
                }
            }
            .progressSemantics(value, valueRange, steps)
            .then(gestures),
    ) {
        val radius = thumbRadiusPx
        val width = (size.width - 2f * radius).coerceAtLeast(0f)
        trackWidth.floatValue = width
        val y = size.height / 2f
        val trackStroke = TrackHeight.toPx()
        val thumbX = radius + width * fraction
        // The stub draws no tick marks when steps > 0, unlike Material's Slider, which marks each
        // stop on the track.
        drawLine(inactiveColor, Offset(radius, y), Offset(radius + width, y), trackStroke, StrokeCap.Round)
        drawLine(activeColor, Offset(radius, y), Offset(thumbX, y), trackStroke, StrokeCap.Round)
        drawCircle(thumbColor, radius, Offset(thumbX, y))
    }
}

/** Thumb and track colours of a slider by enabled state. */
@Immutable
class SliderColors internal constructor(
    private val thumbColor: Color,
    private val activeTrackColor: Color,
    private val inactiveTrackColor: Color,
) {
    /**
     * Disabled colours here are the enabled ones at 38 % of their alpha. Material's
     * SliderDefaults.colors instead takes separate disabled colours, by default derived from
     * onSurface.
     */
    fun thumbColor(enabled: Boolean): Color =
        if (enabled) thumbColor else thumbColor.copy(alpha = thumbColor.alpha * DisabledAlpha)

    fun trackColor(enabled: Boolean, active: Boolean): Color {
        val color = if (active) activeTrackColor else inactiveTrackColor
        return if (enabled) color else color.copy(alpha = color.alpha * DisabledAlpha)
    }
}

/** Default slider colours. */
object SliderDefaults {
    /** The inactive track defaults to the active track colour at 24 % alpha. */
    @Composable
    fun colors(
        thumbColor: Color = MaterialTheme.colors.primary,
        activeTrackColor: Color = MaterialTheme.colors.primary,
        inactiveTrackColor: Color = activeTrackColor.copy(alpha = 0.24f),
    ): SliderColors = SliderColors(thumbColor, activeTrackColor, inactiveTrackColor)
}
