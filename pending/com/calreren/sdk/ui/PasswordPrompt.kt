package com.calreren.sdk.ui

import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.view.Gravity
import android.widget.EditText
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.calreren.sdk.android.AndroidDisplay
import com.calreren.sdk.android.DialogClickListener
import com.calreren.sdk.android.ui.DismissListener
import com.calreren.sdk.android.ui.JGODialogRenderer
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * There is one shared instance. Each render builds a new field and dialog, so no input carries
 * over between prompts.
 */
object PasswordPrompt : JGODialog<String?>() {
    override suspend fun render(marker: DialogMarker): String? {
        marker as JGODialogRenderer
        return suspendCancellableCoroutine { cont ->
            val act = marker.activity
            val field = EditText(act).apply {
                // 10 dp, converted to pixels for the activity's screen density.
                val pad = AndroidDisplay.dpToPx(10, act)
                this.setPadding(pad, pad, pad, pad)
                this.gravity = Gravity.LEFT
                this.isSingleLine = true
                // The password variation only takes effect together with TYPE_CLASS_TEXT. The
                // transformation method masks characters as they are typed.
                this.inputType =
                    InputType.TYPE_TEXT_VARIATION_PASSWORD or
                        InputType.TYPE_CLASS_TEXT
                this.transformationMethod = PasswordTransformationMethod.getInstance()
            }
            val dialog = MaterialAlertDialogBuilder(act)
                .setTitle("")
                .setView(field)
                .setOnDismissListener(DismissListener(marker, cont, 1))
                .setPositiveButton(
                    "OK",
                    DialogClickListener(cont, field, 1)
                )
                .setNegativeButton(
                    "CANCEL",
                    null
                ).create()
            // Outside taps are ignored, so the prompt closes only through its buttons or back.
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
        }
    }
}
