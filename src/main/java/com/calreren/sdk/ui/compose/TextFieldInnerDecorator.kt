/*
 * Draws the decoration around a text field's inner input. The outer box takes its padding from the
 * layout state and fills the space. Inside it, the input is stacked with an optional placeholder
 * and an error icon. Validity, text and placeholder are read from FormTextComposeState values,
 * while the vertical alignment comes from the view model's active flag.
 */
package com.calreren.sdk.ui.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.calreren.sdk.R
import com.calreren.sdk.android.ui.compose.layout
import com.calreren.sdk.box.params.PlaceholderStyle
import com.calreren.sdk.ui.StatefulLifecycle

internal class TextFieldInnerDecorator(
    private val state: FormTextComposeState,
    private val viewModel: StatefulLifecycle,
    private val textStyle: TextStyle
): @Composable (@Composable () -> Unit, Composer, Int) -> Unit {
    @Composable override fun invoke(innerTextField: @Composable () -> Unit, composer: Composer, changed: Int) {
        var dirty = changed
        // Bits 1–3 describe innerTextField. When they are zero, the composer is asked and 4
        // (changed) or 2 (same) is recorded.
        if (dirty and 0b1110 == 0) {
            dirty = dirty or (if (composer.changed(innerTextField)) 4 else 2)
        }
        // The body is skipped only for this exact bit pattern. For example, changed=16 with an
        // unchanged innerTextField gives dirty=18, and masking leaves 18. With changed=0, dirty=2
        // never matches.
        if (dirty and 0b1011011 == 18 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // A missing layout or missing padding falls back to zero padding.
        val paddingValues = state.layout?.padding?.toPaddingValues() ?: PaddingValues(0.dp)
        val modifier = Modifier.padding(paddingValues).fillMaxSize()
        // Only an explicit true aligns to the top; null or false centres vertically.
        val alignment = if (viewModel.active == true) Alignment.TopStart else Alignment.CenterStart
        Box(
            modifier = modifier,
            contentAlignment = alignment,
        ) {
            // When invalid, 28dp is reserved at the end so the text does not run under the
            // CenterEnd error icon.
            Box(
                modifier = if (state.invalid.value) Modifier.padding(end = 28.dp) else Modifier,
                contentAlignment = Alignment.TopStart,
            ) {
                innerTextField()
            }
            // The placeholder shows only while the text is empty and a placeholder is set. A value
            // of another type makes the cast throw.
            if (state.text.value.isEmpty()) {
                (state.placeholder.value as PlaceholderStyle?)?.let { placeholder ->
                    Text(
                        text = placeholder.text,
                        color = placeholder.color.toComposeColor(),
                        style = textStyle,
                    )
                }
            }
            if (state.invalid.value) {
                Icon(
                    painter = painterResource(R.drawable.ic_baseline_error_outline_24),
                    tint = Color(0xFFFC2E39),
                    contentDescription = "error",
                    modifier = Modifier.align(Alignment.CenterEnd)
                )
            }
        }
    }
}
