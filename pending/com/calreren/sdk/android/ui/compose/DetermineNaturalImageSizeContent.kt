/*
 * Holds a source, a size callback and change flags so that DetermineNaturalImageSize can be called
 * again later with those same values; the int passed to invoke is ignored.
 */
package com.calreren.sdk.android.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.calreren.sdk.box.ImageSource

private class DetermineNaturalImageSizeContent(
    private val src: ImageSource,
    private val onNaturalSizeDetermined: (Int, Int) -> Unit,
    private val changed: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, i: Int) {
        // Bit 1 is set on the stored flags before updateChangedFlags adjusts them for the new
        // call.
        val default = changed or 1
        DetermineNaturalImageSize(src, onNaturalSizeDetermined, composer, updateChangedFlags(default))
    }
}
