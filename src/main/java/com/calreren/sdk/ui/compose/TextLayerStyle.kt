package com.calreren.sdk.ui.compose

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.calreren.sdk.box.Box
import com.calreren.sdk.box.params.JGONodeAttributeKey
import com.calreren.sdk.box.params.`JGOFontParams$FontWeight`

/**
 * The style a text box's text is drawn and measured in: [color], the font size (14 when the box
 * gives none) and the box's text attributes that the text bindings follow: its alignment (left,
 * center, right, justify, start, end), weight (a name of [`JGOFontParams$FontWeight`] or a number),
 * style (italic or oblique draw slanted), letter spacing and line height (in sp; 0 leaves the
 * font's own) and decoration (underline, line through, or both).
 */
fun textLayerStyle(box: Box?, color: Color, fontSize: Number?): TextStyle {
    fun value(key: JGONodeAttributeKey): Any? = box?.findAttribute(key)?.evaluate()
    fun length(key: JGONodeAttributeKey): TextUnit =
        (value(key) as? Number)?.toFloat()?.takeIf { it != 0f }?.sp ?: TextUnit.Unspecified
    val weight = value(JGONodeAttributeKey.FONT_WEIGHT)?.toString()
    val decoration = value(JGONodeAttributeKey.TEXTBOX_TEXT_DECORATION)?.toString()?.lowercase() ?: ""
    return TextStyle(
        color = color,
        fontSize = (fontSize?.toFloat() ?: 14f).sp,
        fontWeight = (`JGOFontParams$FontWeight`.values().firstOrNull { weight in it.names }?.value ?: weight?.toIntOrNull())
            ?.let { FontWeight(it.coerceIn(1, 1000)) },
        fontStyle = when (value(JGONodeAttributeKey.FONT_STYLE)) {
            "italic", "oblique" -> FontStyle.Italic
            "normal" -> FontStyle.Normal
            else -> null
        },
        letterSpacing = length(JGONodeAttributeKey.TEXTBOX_LETTER_SPACING),
        lineHeight = length(JGONodeAttributeKey.TEXTBOX_LINE_HEIGHT),
        textAlign = when (value(JGONodeAttributeKey.TEXTBOX_TEXT_ALIGN)) {
            "left" -> TextAlign.Left
            "center" -> TextAlign.Center
            "right" -> TextAlign.Right
            "justify" -> TextAlign.Justify
            "start" -> TextAlign.Start
            "end" -> TextAlign.End
            else -> TextAlign.Unspecified
        },
        textDecoration = TextDecoration.combine(listOfNotNull(
            TextDecoration.Underline.takeIf { "underline" in decoration },
            TextDecoration.LineThrough.takeIf { "through" in decoration },
        )),
    )
}
