/*
 * Switch change handler that mirrors the new checked state into SwitchViewState, then submits it
 * to the SwitchBox as the string "true" or "false".
 */
package com.calreren.sdk.ui.compose

import com.calreren.sdk.box.SwitchBox
import com.calreren.sdk.box.ValueBox
import com.calreren.sdk.ui.ScrollableNode

internal class JGOSwitchValueChange(
    private val state: SwitchViewState,
    private val viewModel: ScrollableNode,
) : (Boolean) -> Unit {
    override operator fun invoke(checked: Boolean) {
        state.checked.value = checked
        val tmp0: ValueBox = viewModel as SwitchBox
        tmp0.submitValue(checked.toString())
    }
}
