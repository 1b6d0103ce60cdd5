/*
 * Draws a material Switch from the switch view state and style, leaving the BoxWithConstraints
 * scope unused. Reading state.checked and state.enabled during composition makes the switch
 * recompose when they change. Each toggle runs JGOSwitchValueChange, which updates state.checked
 * and submits the new value to the SwitchBox.
 */
package com.calreren.sdk.ui.compose

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.calreren.sdk.box.SwitchStyle
import com.calreren.sdk.ui.ScrollableNode

internal class SwitchBoxContent(
    private val state: SwitchViewState,
    private val style: SwitchStyle,
    private val viewModel: ScrollableNode,
) : @Composable (BoxWithConstraintsScope) -> Unit {
    @Composable
    override operator fun invoke(
        this_: BoxWithConstraintsScope,
    ) {
        val checked = state.checked.value
        val checkedThumbColor = ViewLayerComposables.toComposeColor(style.checkedThumbColor)
        val uncheckedThumbColor = ViewLayerComposables.toComposeColor(style.uncheckedThumbColor)
        // Only the checked and unchecked thumb and track colours are overridden; disabled colours
        // keep their SwitchDefaults values.
        val colors = SwitchDefaults.colors(
            checkedThumbColor = checkedThumbColor,
            uncheckedTrackColor = ViewLayerComposables.toComposeColor(style.uncheckedTrackColor),
            uncheckedThumbColor = uncheckedThumbColor,
            checkedTrackColor = ViewLayerComposables.toComposeColor(style.checkedTrackColor),
        )
        // Arguments are positional: checked, onCheckedChange, modifier, enabled, no
        // interactionSource, then the colours.
        Switch(
            checked,
            JGOSwitchValueChange(state, viewModel),
            Modifier,
            state.enabled.value,
            null,
            colors,
        )
    }
}
