package com.calreren.sdk.ui.compose

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.calreren.sdk.ui.HiddenState
import com.calreren.sdk.ui.OverlayState

/**
 * The loading overlay: while [state] is shown (anything but [HiddenState] or null) a full-screen
 * scrim that takes every touch, with an indeterminate progress ring in its center.
 */
@Composable
@JvmName("LoadingOverlay")
fun CalrerenLoadingOverlay(state: OverlayState?) {
    if (state != null && state !is HiddenState) {
        Box(
            Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.32f))
                .pointerInput(Unit) {
                    // Consumes every pointer event so the content under the scrim gets none.
                    awaitPointerEventScope {
                        while (true) awaitPointerEvent().changes.forEach { it.consume() }
                    }
                },
            contentAlignment = Alignment.Center,
        ) {
            Canvas(Modifier.size(48.dp).semantics { progressBarRangeInfo = ProgressBarRangeInfo.Indeterminate }) {
                drawArc(Color.White, -90f, 270f, false, style = Stroke(4.dp.toPx(), cap = StrokeCap.Round))
            }
        }
    }
}

/** [CalrerenLoadingOverlay] for callers that hold the composer. */
@Suppress("UNCHECKED_CAST")
fun CalrerenLoadingOverlay(state: OverlayState?, composer: Composer?, changed: Int) =
    (@Composable { CalrerenLoadingOverlay(state) } as Function2<Composer?, Int, Unit>)(composer, changed)
