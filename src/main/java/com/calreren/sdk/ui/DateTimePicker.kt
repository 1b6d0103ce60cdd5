package com.calreren.sdk.ui

import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import com.calreren.sdk.android.DialogButtonListener
import com.calreren.sdk.android.DialogClickListener
import com.calreren.sdk.android.ui.DismissListener
import com.calreren.sdk.android.ui.JGODialogRenderer
import com.calreren.sdk.android.ui.view.DateTimePickerView
import com.calreren.sdk.util.JGODateTime
import kotlinx.coroutines.suspendCancellableCoroutine

data class DateTimePicker(
    private val title: String?,
    private val selectedDate: JGODateTime,
    private val start: JGODateTime,
    private val end: JGODateTime,
    private val inputMode: JGODatePickerMode,
    private val timePickerConfig: JGOTimePickerConfiguration,
) : JGODialog<JGODateTime>() {
    override suspend fun render(marker: DialogMarker): JGODateTime {
        // Fails with ClassCastException unless the marker is a JGODialogRenderer, whose type the
        // dismiss listener needs.
        marker as JGODialogRenderer

        val act = marker.activity
        // The continuation is handed to the OK and dismiss listeners, so those listeners decide
        // how the coroutine ends.
        return suspendCancellableCoroutine { cont ->
            val view = DateTimePickerView(act, selectedDate, start, end, inputMode)
            // Full width, height wrapped to the picker's content.
            view.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            val dialog = AlertDialog.Builder(act).apply {
                setTitle(title)
                setView(view)
                setOnDismissListener(DismissListener(marker, cont, 3))
                // The view is passed so the listener can read the chosen date when OK is pressed.
                setPositiveButton("OK", DialogClickListener(cont, view, 2))
                setNegativeButton("Cancel", DialogButtonListener.CANCEL)
                val dialog = create()
                dialog.setCanceledOnTouchOutside(false)
                dialog.show()
                // Cancelling the coroutine dismisses the dialog, which in turn reaches
                // DismissListener.
                cont.invokeOnCancellation { dialog.dismiss() }
            }
        }
    }
}
