// Stand-in for Compose Material (androidx.compose.material), which no registry here serves.
package androidx.compose.material

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.animate
import androidx.compose.foundation.gestures.DraggableState
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * Holds which anchored value a swipeable element rests at and its current pixel offset.
 * [animateTo] and [snapTo] wait until the element has been laid out with its anchors.
 * [confirmStateChange] may refuse a value a fling would settle at; the element then returns to
 * [currentValue].
 */
@Stable
@ExperimentalMaterialApi
open class SwipeableState<T>(
    initialValue: T,
    internal val animationSpec: AnimationSpec<Float> = SpringSpec(),
    internal val confirmStateChange: (newValue: T) -> Boolean = { true },
) {
    /** The value the element rests at, or last rested at while it moves. */
    var currentValue: T by mutableStateOf(initialValue)
        private set

    private val offsetState = mutableFloatStateOf(0f)

    /** The current offset in pixels. */
    val offset: State<Float> get() = offsetState

    internal var anchors by mutableStateOf(emptyMap<Float, T>())

    private val anchorsFlow = snapshotFlow { anchors }.filter { it.isNotEmpty() }

    internal val draggableState = DraggableState { delta -> performDrag(delta) }

    /** Takes new anchors; the offset follows the anchor of [currentValue]. */
    internal fun updateAnchors(newAnchors: Map<Float, T>) {
        if (newAnchors == anchors) return
        anchors = newAnchors
        val target = newAnchors.offsetOf(currentValue) ?: return
        offsetState.floatValue = target
    }

    /** Moves by [delta] pixels, kept between the outermost anchors; returns the distance moved. */
    internal fun performDrag(delta: Float): Float {
        val keys = anchors.keys
        if (keys.isEmpty()) return 0f
        val old = offsetState.floatValue
        val new = (old + delta).coerceIn(keys.min(), keys.max())
        offsetState.floatValue = new
        return new - old
    }

    /** Jumps to [targetValue] without animation. */
    suspend fun snapTo(targetValue: T) {
        val target = anchorsFlow.first().offsetOf(targetValue) ?: return
        draggableState.drag { dragBy(target - offsetState.floatValue) }
        currentValue = targetValue
    }

    /** Animates to the anchor of [targetValue] with [anim], then makes it the current value. */
    suspend fun animateTo(targetValue: T, anim: AnimationSpec<Float> = animationSpec) {
        val target = anchorsFlow.first().offsetOf(targetValue) ?: return
        draggableState.drag {
            animate(offsetState.floatValue, target, 0f, anim) { value, _ ->
                dragBy(value - offsetState.floatValue)
            }
        }
        currentValue = targetValue
    }

    /**
     * Settles after a drag: past [velocityThreshold] at the next anchor in the fling direction,
     * otherwise at the nearest anchor.
     */
    internal suspend fun performFling(velocity: Float, velocityThreshold: Float) {
        val all = anchors
        if (all.isEmpty()) return
        val x = offsetState.floatValue
        val targetOffset = when {
            velocity > velocityThreshold -> all.keys.filter { it >= x }.minOrNull()
            velocity < -velocityThreshold -> all.keys.filter { it <= x }.maxOrNull()
            else -> null
        } ?: all.keys.minBy { abs(it - x) }
        val targetValue = all.getValue(targetOffset)
        if (confirmStateChange(targetValue)) {
            animateTo(targetValue)
        } else {
            animateTo(currentValue)
        }
    }

    private fun Map<Float, T>.offsetOf(value: T): Float? = entries.firstOrNull { it.value == value }?.key
}

/**
 * Lets the user drag the element along [orientation] between [anchors] (pixel offset to value);
 * on release it settles at an anchor through [state].
 */
@ExperimentalMaterialApi
fun <T> Modifier.swipeable(
    state: SwipeableState<T>,
    anchors: Map<Float, T>,
    orientation: Orientation,
    enabled: Boolean = true,
    reverseDirection: Boolean = false,
): Modifier = composed {
    state.updateAnchors(anchors)
    val scope = rememberCoroutineScope()
    val velocityThreshold = with(LocalDensity.current) { 125.dp.toPx() }
    Modifier.draggable(
        state = state.draggableState,
        orientation = orientation,
        enabled = enabled,
        reverseDirection = reverseDirection,
        onDragStopped = { velocity -> scope.launch { state.performFling(velocity, velocityThreshold) } },
    )
}
