package com.calreren.sdk.ui

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.calreren.sdk.android.ResumeOnDismissListener
import com.calreren.sdk.android.ui.JGODialogRenderer
import e7.b_2
import kotlin.coroutines.suspendCoroutine

internal data class Message(
    val msg: String,
    val btnText: String = "OK",
    val title: String? = null,
    val markup: Boolean = false
) : JGODialog() {
    /**
     * A blank message or button label makes construction throw IllegalArgumentException.
     */
    init {
        require(msg.isNotBlank())
        require(btnText.isNotBlank())
    }

    override suspend fun render(marker: DialogMarker) {
        // Every newline becomes <br/>, so "a\nb" becomes "a<br/>b".
        val theMessage = msg.replace(
            "\n",
            "<br/>"
        )
        val renderer = marker as JGODialogRenderer
        // Resumes only on dismiss. The positive button has no listener, so pressing it just closes
        // the dialog.
        suspendCoroutine<Unit> { cb ->
            MaterialAlertDialogBuilder(renderer.activity)
                .setTitle(title ?: "")
                .setMessage(
                    if (markup) b_2.L(theMessage)
                    else theMessage
                )
                .setOnDismissListener(ResumeOnDismissListener(1, cb))
                .setPositiveButton(
                    btnText,
                    null
                )
                .create()
                .apply {
                    show()
                }
        }
    }
}
