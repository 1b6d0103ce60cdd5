/*
 * Picks an Android toast length from the requested duration and shows the toast, returning without
 * waiting for it to disappear.
 */
package com.calreren.sdk.ui

import android.widget.Toast as AndroidToast
import com.calreren.sdk.ui.DialogMarker
import timing.MathUtils

data class Toast(
    private val msg: String,
    private val duration: MathUtils
) : JGODialog<Unit>() {
    override suspend fun render(marker: DialogMarker) {
        // Any dialog host works: only its activity is used.
        val act = marker.activity

        when (duration) {
            is NoDelay -> {
                // Immediate maps to the long toast and deferred to the short one; any other
                // NoDelay value shows nothing.
                if (duration == NoDelay.immediate) {
                    AndroidToast.makeText(act, msg, AndroidToast.LENGTH_LONG).show()
                } else if (duration == NoDelay.deferred) {
                    AndroidToast.makeText(act, msg, AndroidToast.LENGTH_SHORT).show()
                }
            }
            is UpToMillis -> {
                // The cutoff is 2500ms: for example, 2000 gives the short toast and 3000 the long
                // one.
                val timeInterval = if (duration.millis < 2500) {
                   AndroidToast.LENGTH_SHORT
                } else {
                    AndroidToast.LENGTH_LONG
                }
                AndroidToast.makeText(act, msg, timeInterval).show()
            }
        }
    }
}
