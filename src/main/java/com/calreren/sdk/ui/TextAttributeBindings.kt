/*
 * Maps a text box's attributes onto a SelectionComposeState through three handlers: foreground
 * color, rendered text and shadow. Each handler reads the current box values when one of its keys
 * changes and writes one state field.
 */
package com.calreren.sdk.ui

import com.calreren.sdk.box.TextBox as JGOTextBox
import com.calreren.sdk.box.PickerDefaults
import com.calreren.sdk.box.params.JGONodeAttributeKey
import com.calreren.sdk.parsers.ParseContext
import com.calreren.sdk.ui.compose.SelectionComposeState
import com.calreren.sdk.util.HexColor

internal val TextAttributeBindings = AttributeBinder<TextNode, JGOTextBox> {
    bind(JGONodeAttributeKey.BOX_FG_COLOR) { linkedBox ->
        val foregroundColor = linkedBox.foregroundColor.resolve(ParseContext.DEFAULT)
        (this as SelectionComposeState).color.value = foregroundColor
    }
    // BOX_FG_COLOR is listed here as well as above, so a color change updates both the color and
    // the resolved text.
    bind(
        JGONodeAttributeKey.FONT_FAMILY,
        JGONodeAttributeKey.FONT_SIZE,
        JGONodeAttributeKey.FONT_STYLE,
        JGONodeAttributeKey.FONT_WEIGHT,
        JGONodeAttributeKey.FONT_VARIANT,
        JGONodeAttributeKey.TEXTBOX_TEXT,
        JGONodeAttributeKey.TEXTBOX_MARKUP_SUPPORT,
        JGONodeAttributeKey.BOX_MAXLENGTH,
        JGONodeAttributeKey.TEXTBOX_TEXT_TRANSFORM,
        JGONodeAttributeKey.TEXTBOX_LETTER_SPACING,
        JGONodeAttributeKey.TEXTBOX_LINE_HEIGHT,
        JGONodeAttributeKey.TEXTBOX_TEXT_ALIGN,
        JGONodeAttributeKey.TEXTBOX_TEXT_DECORATION,
        JGONodeAttributeKey.BOX_FG_COLOR,
    ) { linkedBox ->
        val text = linkedBox.getText(ParseContext.DEFAULT)
        (this as SelectionComposeState).selectedItem.value = text
    }
    // Keyed only to SHADOW_X, but the Y offset, blur and color are read at the same time. A shadow
    // color that fails to parse becomes black.
    bind(JGONodeAttributeKey.TEXTBOX_SHADOW_X) { linkedBox ->
        val alignmentValues = PickerDefaults(
            linkedBox.shadowX.evaluate(),
            linkedBox.shadowY.evaluate(),
            linkedBox.shadowBlur.evaluate(),
            HexColor.parse(linkedBox.shadowColor.evaluate()) ?: HexColor.BLACK
        )
        (this as SelectionComposeState).alignment.value = alignmentValues
    }
}
