package com.calreren.sdk.ui.compose

import androidx.compose.foundation.gestures.f
import androidx.compose.ui.input.pointer.PointerInputScope
import com.calreren.sdk.box.Box
import com.calreren.sdk.ui.ViewHost2
import kotlin.jvm.internal.Ref

internal suspend fun PointerInputScope.detectSwipeGestures(
    scrollModel: ViewHost2
) {
    // Held in a Ref so the four lambdas share one running total, reset to 0 by the first and
    // third.
    val dragDistance = Ref.FloatRef()
    
    // Sums the drag and fires the swipe action for its direction when the drag ends
    f(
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
