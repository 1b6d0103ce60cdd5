/*
 * Renders the text-field layer for the view model. It ignores the changed argument and passes the
 * captured value with its lowest bit set.
 */
package com.calreren.sdk.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.calreren.sdk.ui.StatefulLifecycle

internal class TextFieldLayerInitializer(
    private val viewModel: StatefulLifecycle,
    private val changed: Int,
): @Composable (Composer, Int) -> Unit {
    @Composable override fun invoke(c: Composer, changed: Int) {
        ViewLayerComposables.renderTextFieldLayer(viewModel, c, this@TextFieldLayerInitializer.changed or 0b0001)
    }
}
