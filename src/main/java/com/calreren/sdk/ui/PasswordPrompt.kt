/*
 * Shows a Material dialog holding one masked single-line text field and suspends until OK is
 * pressed, returning the field's text at that moment. Any other way the dialog closes cancels the
 * coroutine, so the caller gets CancellationException rather than a value. Being an object, it
 * keeps no per-call state; each render builds a fresh field and dialog.
 */
package com.calreren.sdk.ui

import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.view.Gravity
import android.widget.EditText
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import android.util.TypedValue
import kotlin.coroutines.resume
import com.calreren.sdk.ui.DialogMarker
import android.content.DialogInterface
import kotlinx.coroutines.suspendCancellableCoroutine

object PasswordPrompt : JGODialog<String?>() {
    override suspend fun render(marker: DialogMarker): String? {
        // Any dialog host works: only its activity is used.
        return suspendCancellableCoroutine { cont ->
            val act = marker.activity
            val field = EditText(act).apply {
                // Converts 10dp to pixels for the current screen, e.g. 10dp at density 2.0 gives
                // 20px of padding on each side.
                val pad = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, act.resources.displayMetrics).toInt()
                this.setPadding(pad, pad, pad, pad)
                this.gravity = Gravity.LEFT
                this.isSingleLine = true
                // The password variation only takes effect combined with the text class.
                this.inputType =
                    InputType.TYPE_TEXT_VARIATION_PASSWORD or
                        InputType.TYPE_CLASS_TEXT
                this.transformationMethod = PasswordTransformationMethod.getInstance()
            }
            val dialog = MaterialAlertDialogBuilder(act)
                .setTitle("")
                .setView(field)
                .setOnDismissListener { if (cont.isActive) cont.cancel() }
                .setPositiveButton(
                    "OK",
                    { _, _ -> cont.resume(field.text.toString()) }
                )
                .setNegativeButton(
                    "CANCEL",
                    null
                ).create()
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
            cont.invokeOnCancellation { dialog.dismiss() }
        }
    }
}
