/*
 * Asks a yes/no question in a Material alert dialog and suspends until a button is pressed,
 * returning true for the confirm button and false for the deny button. Any other dismissal cancels
 * the waiting coroutine, and cancelling the coroutine dismisses the dialog, so dialog and
 * coroutine end together.
 */
package com.calreren.sdk.ui

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlin.coroutines.resume
import com.calreren.sdk.ui.DialogMarker
import android.content.DialogInterface
import kotlinx.coroutines.suspendCancellableCoroutine

data class Confirm(
    private val message: String,
    private val confirmBtn: String,
    private val denyBtn: String,
    private val title: String?,
) : JGODialog<Boolean>() {
    /**
     * Gives the buttons "View" and "Close" and omits the title.
     */
    constructor(message: String) : this(message, "View", "Close", null)

    init {
        // Blank text fails here with IllegalArgumentException at construction, before any dialog
        // exists.
        require(message.isNotBlank())
        require(confirmBtn.isNotBlank())
        require(denyBtn.isNotBlank())
    }

    override suspend fun render(
        marker: DialogMarker
    ): Boolean {
        // Any dialog host works: only its activity is used.
        val act = marker.activity

        return suspendCancellableCoroutine { cont ->
            val dialog = MaterialAlertDialogBuilder(act)
                .setTitle(title ?: "")
                .setMessage(message)
                .setOnDismissListener { if (cont.isActive) cont.cancel() }
                .setPositiveButton(
                    confirmBtn,
                    { _, _ -> cont.resume(true) }
                )
                .setNegativeButton(
                    denyBtn,
                    { _, _ -> cont.resume(false) }
                )
                .create()
            // Outside touches are ignored, but the back button can still dismiss, which cancels.
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
            cont.invokeOnCancellation { dialog.dismiss() }
        }
    }
}
