package com.calreren.sdk.ui.compose

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.material.Switch
import androidx.compose.material.b_2
import androidx.compose.runtime.Composer
import com.calreren.sdk.box.SwitchStyle
import com.calreren.sdk.ui.ScrollableNode

internal class SwitchBoxContent(
    private val state: SwitchViewState,
    private val style: SwitchStyle,
    private val viewModel: ScrollableNode,
) : (BoxWithConstraintsScope, Composer, Int) -> Unit {
    override operator fun invoke(
        this_: BoxWithConstraintsScope,
        composer: Composer,
        changed: Int
    ) {
        val checked = state.checked.value
        val checkedThumbColor = ViewLayerComposables.toComposeColor(style.checkedThumbColor)
        val uncheckedThumbColor = ViewLayerComposables.toComposeColor(style.uncheckedThumbColor)
        // Arguments are positional: checked thumb, unchecked track, unchecked thumb, checked
        // track. Reordering them changes which colour appears in each state.
        val colors = b_2.g(
            checkedThumbColor,
            ViewLayerComposables.toComposeColor(style.uncheckedTrackColor),
            uncheckedThumbColor,
            ViewLayerComposables.toComposeColor(style.checkedTrackColor),
            composer,
            996,
        )
        // Enabled follows state.enabled, and each toggle updates the state before submitting to
        // the box.
        Switch(
            checked,
            JGOSwitchValueChange(state, viewModel),
            null,
            state.enabled.value,
            null,
            colors,
            composer,
            0,
            20,
        )
    }
}
