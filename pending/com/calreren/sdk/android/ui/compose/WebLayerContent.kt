/*
 * Recomposition lambda that reruns webLayer for the captured scene root box, ignoring its Int
 * argument and setting the low changed bit.
 */
package com.calreren.sdk.android.ui.compose

import androidx.compose.runtime.Composer
import com.ibm.icu.impl.s_2

internal class WebLayerContent(val viewModel: com.calreren.sdk.ui.SceneRootBox, val changed: Int) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,

        unused: Int
    ) {
        webLayer(viewModel, composer, s_2.P0(changed or 1))
    }
}
