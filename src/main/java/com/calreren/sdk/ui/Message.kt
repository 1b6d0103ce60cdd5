/*
 * Shows a one-button alert dialog and suspends until it is dismissed. Blank message or button text
 * fails in the constructor. With markup, newlines become line breaks and the text is parsed as
 * HTML in legacy mode.
 */
package com.calreren.sdk.ui

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.calreren.sdk.android.ResumeOnDismissListener
import com.calreren.sdk.ui.DialogMarker
import androidx.core.text.HtmlCompat
import kotlin.coroutines.suspendCoroutine

internal data class Message(
    val msg: String,
    val btnText: String = "OK",
    val title: String? = null,
    val markup: Boolean = false
) : JGODialog<Unit>() {
    init {
        require(msg.isNotBlank())
        // Each require throws IllegalArgumentException, so no dialog is ever built for blank text.
        require(btnText.isNotBlank())
    }

    override suspend fun render(marker: DialogMarker) {
        // With markup, every newline becomes <br/>, so "a\nb" becomes "a<br/>b".
        val theMessage = if (markup) msg.replace(
            "\n",
            "<br/>"
        ) else msg
        val renderer = marker
        // The dismiss listener resumes the coroutine. The button has no handler of its own, so
        // pressing it just dismisses. A null title shows as empty.
        suspendCoroutine<Unit> { cb ->
            MaterialAlertDialogBuilder(renderer.activity)
                .setTitle(title ?: "")
                .setMessage(
                    if (markup) HtmlCompat.fromHtml(theMessage, HtmlCompat.FROM_HTML_MODE_LEGACY)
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
