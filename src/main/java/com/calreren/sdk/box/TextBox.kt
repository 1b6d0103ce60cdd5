package com.calreren.sdk.box

import com.calreren.sdk.box.params.JGONodeAttributeKey
import com.calreren.sdk.parsers.ParseContext

/** A box showing a text. */
public open class TextBox(context: BoxContext) : ContainerBox(context) {
    /** The text as evaluated in [context], or null when there is none. */
    public fun resolveText(context: ParseContext): String? =
        findAttribute(JGONodeAttributeKey.TEXTBOX_TEXT)?.evaluate(context)?.toString()
}
