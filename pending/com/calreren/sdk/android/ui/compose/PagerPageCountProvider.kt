/*
 * Gives the pager its page count as the size of the view model's layer list; the view model must
 * be a Box.
 */
package com.calreren.sdk.android.ui.compose

import com.calreren.sdk.box.Box
import com.calreren.sdk.ui.SceneTransitionTarget

internal class PagerPageCountProvider(
    private val viewModel: SceneTransitionTarget,
) : Function0<Int> {
    override fun invoke(): Int = (viewModel as Box).getLayers().size
}
