/*
 * Restart lambda that re-runs JGOReplicatorViewState.monitorScroll with the stored changed flags
 * and bit 0 set, ignoring the passed changed argument.
 */
package com.calreren.sdk.ui.compose

import androidx.compose.runtime.Composer

internal class ReplicatorMonitorScrollContent(
    private val tmp0Rcvr: JGOReplicatorViewState,
    private val changed: Int
) : (Composer, Int) -> Unit {
    override operator fun invoke(composer: Composer, changed: Int) {
        tmp0Rcvr.monitorScroll(
            composer,
            this.changed or 0b1
        )
    }
}
