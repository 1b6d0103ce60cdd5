/*
 * Wraps one renderScrollContainer call so Compose can run it again as a (Composer, Int) lambda,
 * replaying the same model, modifier, content and flags each time.
 */
package com.calreren.sdk.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.calreren.sdk.ui.ViewHost2
import kotlin.jvm.internal.Lambda

// Re-runs the scroll container when its recompose scope is restarted
internal class CalrerenScrollContainerRecompose(
    private val scrollModel: ViewHost2,
    private val modifier: Modifier,
    private val content: Function2<Composer, Int, Unit>,
    private val changedFlags: Int,
    private val defaultFlags: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    
    /**
     * The changed value Compose passes in is ignored; the stored changedFlags, with their lowest
     * bit set, are used instead.
     */
    override fun invoke(composer: Composer, changed: Int) {
        renderScrollContainer(
            scrollModel,
            modifier,
            content,
            composer,
            com.ibm.icu.impl.s_2.P0(changedFlags or 1),
            defaultFlags,
        )
    }
}
