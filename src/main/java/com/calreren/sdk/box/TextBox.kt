package com.calreren.sdk.box

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import com.calreren.sdk.box.params.JGONodeAttributeKey
import com.calreren.sdk.parsers.ParseContext
import com.calreren.sdk.ui.compose.TextMeasurer
import com.calreren.sdk.ui.compose.textLayerStyle
import kotlin.math.ceil

/** A box showing a text. */
public open class TextBox(context: BoxContext) : ContainerBox(context) {
    /** The text as evaluated in [context], or null when there is none. */
    public fun resolveText(context: ParseContext): String? =
        findAttribute(JGONodeAttributeKey.TEXTBOX_TEXT)?.evaluate(context)?.toString()

    /** The text on one line at the box's font size (14 when it gives none) and text attributes, as the text layer draws it. */
    private fun textSpec(context: ParseContext): TextSpec {
        val fontSize = findAttribute(JGONodeAttributeKey.FONT_SIZE)?.evaluate(context) as? Number
        val markup = findAttribute(JGONodeAttributeKey.TEXTBOX_MARKUP_SUPPORT)?.evaluate(context) == true
        return TextSpec(resolveText(context) ?: "", markup, textLayerStyle(this, Color.Unspecified, fontSize))
    }

    /** The width of the text, measured by the Compose host's text measurer. */
    override fun contentWidth(size: JGOContentSize, context: ParseContext): Float =
        (this.context.scene.context.layoutMetrics as TextMeasurer).measureWidth(textSpec(context))

    /** The height of the text laid out on one line, in whole dp. */
    override fun contentHeight(size: JGOContentSize, context: ParseContext): Float {
        val measurer = this.context.scene.context.layoutMetrics as TextMeasurer
        val density = Density(measurer.context)
        return ceil(measurer.layoutText(textSpec(context), density, Constraints()).height / density.density)
    }
}
