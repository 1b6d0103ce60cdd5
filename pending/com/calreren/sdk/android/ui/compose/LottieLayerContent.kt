/*
 * Holds a view model and change flags so that JGOLottieLayer can be called again with them; the
 * int passed to invoke is ignored.
 */
package com.calreren.sdk.android.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.calreren.sdk.ui.LifecycleStatefulThird

private class LottieLayerContent(
    private val viewModel: LifecycleStatefulThird,
    private val changed: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, i: Int) {
        // Bit 1 is set before updateChangedFlags.
        val default = changed or 1
        JGOLottieLayer(viewModel, composer, updateChangedFlags(default))
    }
}
