package com.calreren.sdk.ui.compose

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import com.calreren.sdk.box.Box
import com.calreren.sdk.box.ContainerBox
import com.calreren.sdk.box.Scene
import com.calreren.sdk.box.SwipeBox
import com.calreren.sdk.ui.ViewHost2
import kotlin.jvm.internal.Ref

internal suspend fun PointerInputScope.detectSwipeGestures(
    scrollModel: Box
) {
    // Held in a Ref so the four lambdas share one running total, reset to 0 by the first and
    // third.
    val dragDistance = Ref.FloatRef()
    
    // Sums the drag and fires the swipe action for its direction when the drag ends
    detectHorizontalDragGestures(
        { dragDistance.element = 0f },
        {
            // At most one action fires per gesture; totals from -10 to 10 inclusive fire none, so
            // 12 fires the positive action and -12 the negative.
            when {
                dragDistance.element > 10f -> {
                    // scrollModel must be a Box, or this cast throws.
                    val swipeBox = (scrollModel as Box).swipeBox
                    if (swipeBox != null && swipeBox.isEnabled()) {
                        val listItem = swipeBox.positiveSwipeAction
                        if (listItem != null) {
                            swipeBox.context.scene.sdk.actionQueue.enqueueActionItem(listItem)
                        }
                    }
                }
                dragDistance.element < -10f -> {
                    val swipeBox = (scrollModel as Box).swipeBox
                    if (swipeBox != null && swipeBox.isEnabled()) {
                        val listItem = swipeBox.negativeSwipeAction
                        if (listItem != null) {
                            swipeBox.context.scene.sdk.actionQueue.enqueueActionItem(listItem)
                        }
                    }
                }
            }
        },
        { dragDistance.element = 0f },
        { _, delta ->
            dragDistance.element += delta
        },
    )
}

/** The swipe listener among a container's children, if it has one. */
internal val Box.swipeBox: SwipeBox? get() = (this as? ContainerBox)?.childBoxes?.firstOrNull { it is SwipeBox } as SwipeBox?

/** A drag to the right is a swipe right, one to the left a swipe left. */
private val SwipeBox.positiveSwipeAction get() = backTarget
private val SwipeBox.negativeSwipeAction get() = target

/** The scene's runtime, whose action queue runs the swipe's action. */
private val Scene.sdk get() = context
