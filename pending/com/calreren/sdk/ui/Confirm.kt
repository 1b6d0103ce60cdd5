package com.calreren.sdk.ui

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.calreren.sdk.android.ui.ButtonResultListener
import com.calreren.sdk.android.ui.DismissListener
import com.calreren.sdk.android.ui.JGODialogRenderer
import kotlinx.coroutines.suspendCancellableCoroutine

data class Confirm(
    private val message: String,
    private val confirmBtn: String,
    private val denyBtn: String,
    private val title: String?,
) : JGODialog<Boolean>() {
    /**
     * This form uses "View" and "Close" as the button labels and shows no title.
     */
    constructor(message: String) : this(message, "View", "Close", null)

    /**
     * A blank message or button label throws IllegalArgumentException during construction.
     */
    init {
        require(message.isNotBlank())
        require(confirmBtn.isNotBlank())
        require(denyBtn.isNotBlank())
    }

    override suspend fun render(
        marker: DialogMarker
    ): Boolean {
        marker as JGODialogRenderer
        val act = marker.activity

        return suspendCancellableCoroutine { cont ->
            val dialog = MaterialAlertDialogBuilder(act)
                .setTitle(title ?: "")
                .setMessage(message)
                .setOnDismissListener(DismissListener(marker, cont, 0))
                .setPositiveButton(
                    confirmBtn,
                    ButtonResultListener(0, cont)
                )
                .setNegativeButton(
                    denyBtn,
                    ButtonResultListener(1, cont)
                )
                .create()
            // Tapping outside does not close the dialog. It closes through a button or back, and
            // both trigger the dismiss listener.
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
        }
    }
}
