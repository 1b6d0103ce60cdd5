// Stand-in for Compose Material (androidx.compose.material), which no registry here serves.
package androidx.compose.material

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.selection.toggleable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp

private val SwitchWidth = 34.dp
private val SwitchHeight = 20.dp
private val TrackHeight = 14.dp
private val ThumbDiameter = 20.dp

/**
 * A two-state toggle. A tap calls [onCheckedChange] with the opposite of [checked]; the thumb
 * slides to the end for checked and to the start for unchecked. With a null [onCheckedChange]
 * it only shows the state.
 */
@Composable
fun Switch(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource? = null,
    colors: SwitchColors = SwitchDefaults.colors(),
) {
    // Only taps toggle this stub; Material's Switch also lets the thumb be dragged to either end.
    val toggleModifier = if (onCheckedChange != null) {
        Modifier.toggleable(
            value = checked,
            onValueChange = onCheckedChange,
            enabled = enabled,
            role = Role.Switch,
            interactionSource = interactionSource,
            indication = null,
        )
    } else {
        Modifier
    }
    val fraction by animateFloatAsState(if (checked) 1f else 0f, label = "thumb")
    val trackColor = colors.trackColor(enabled, checked)
    val thumbColor = colors.thumbColor(enabled, checked)
    Canvas(
        modifier
            .then(toggleModifier)
            .wrapContentSize()
            .requiredSize(SwitchWidth, SwitchHeight),
    ) {
        val trackHeight = TrackHeight.toPx()
        val radius = ThumbDiameter.toPx() / 2f
        drawRoundRect(
            color = trackColor,
            topLeft = Offset(0f, (size.height - trackHeight) / 2f),
            size = Size(size.width, trackHeight),
            cornerRadius = CornerRadius(trackHeight / 2f),
        )
        // The thumb x ignores layout direction, so checked is always drawn at the right;
        // Material's Switch mirrors this in right-to-left layouts.
        val thumbX = radius + (size.width - 2f * radius) * fraction
        drawCircle(color = thumbColor, radius = radius, center = Offset(thumbX, size.height / 2f))
    }
}

/** Thumb and track colours of a switch by enabled and checked state. */
@Immutable
class SwitchColors internal constructor(
    private val checkedThumbColor: Color,
    private val checkedTrackColor: Color,
    private val uncheckedThumbColor: Color,
    private val uncheckedTrackColor: Color,
) {
    fun thumbColor(enabled: Boolean, checked: Boolean): Color {
        val color = if (checked) checkedThumbColor else uncheckedThumbColor
        return if (enabled) color else color.copy(alpha = color.alpha * DisabledAlpha)
    }

    fun trackColor(enabled: Boolean, checked: Boolean): Color {
        val color = if (checked) checkedTrackColor else uncheckedTrackColor
        return if (enabled) color else color.copy(alpha = color.alpha * DisabledAlpha)
    }
}

internal const val DisabledAlpha = 0.38f

/** Default switch colours. */
object SwitchDefaults {
    /** Tracks are drawn at [checkedTrackAlpha] or [uncheckedTrackAlpha] of their colour. */
    @Composable
    fun colors(
        checkedThumbColor: Color = MaterialTheme.colors.primary,
        checkedTrackColor: Color = checkedThumbColor,
        checkedTrackAlpha: Float = 0.54f,
        uncheckedThumbColor: Color = MaterialTheme.colors.surface,
        uncheckedTrackColor: Color = MaterialTheme.colors.onSurface,
        uncheckedTrackAlpha: Float = 0.38f,
    ): SwitchColors = SwitchColors(
        checkedThumbColor,
        checkedTrackColor.copy(alpha = checkedTrackColor.alpha * checkedTrackAlpha),
        uncheckedThumbColor,
        uncheckedTrackColor.copy(alpha = uncheckedTrackColor.alpha * uncheckedTrackAlpha),
    )
}
