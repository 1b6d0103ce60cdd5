package com.calreren.sdk.box

import androidx.compose.ui.text.TextStyle

/** Text to lay out: its content, whether that content is markup, and the style it is drawn in. */
public class TextSpec(
    public val text: String,
    public val isMarkup: Boolean,
    private val style: TextStyle,
) {
    /** The style the text is drawn in. */
    public fun toTextStyle(): TextStyle = style
}
