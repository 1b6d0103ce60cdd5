/*
 * Shows a single-choice list dialog and suspends until the user confirms, returning the checked
 * index. Item clicks update a local selection, OK resumes with it, and any other dismissal cancels
 * the coroutine; cancelling the coroutine dismisses the dialog.
 */
package com.calreren.sdk.ui

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.calreren.sdk.android.DialogButtonListener
import com.calreren.sdk.ui.DialogMarker
import android.content.DialogInterface
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

internal data class ListPicker(
    val items: List<String>,
    val initialIndex: Int?,
    val title: String?,
    val trigger: UiNode?
) : JGODialog<Int?>() {
    override suspend fun render(marker: DialogMarker): Int? {
        val renderer = marker
        // Once OK resumes the continuation it is no longer active, so the dismissal that follows
        // does not cancel it.
        return suspendCancellableCoroutine { continuation ->
            // Tracks the row checked in the dialog until the positive button is pressed
            var selected = initialIndex ?: -1
            // With no initialIndex, no row starts checked, and pressing OK without a click resumes
            // with -1, not null.
            MaterialAlertDialogBuilder(renderer.activity)
                .setTitle(title)
                .setSingleChoiceItems(
                    items.toTypedArray(),
                    initialIndex ?: -1
                ) { _, i -> selected = i }
                .setOnDismissListener { if (continuation.isActive) continuation.cancel() }
                .setPositiveButton("OK") { _, _ -> continuation.resume(selected) }
                .setNegativeButton("Cancel", DialogButtonListener.DISMISS_ALT)
                .create()
                .apply { setCanceledOnTouchOutside(false); continuation.invokeOnCancellation { dismiss() } }
                .show()
        }
    }
}
