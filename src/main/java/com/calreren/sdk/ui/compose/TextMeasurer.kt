/*
 * Lays out TextSpec text with Compose's Paragraph; layoutText builds the paragraph from plain or
 * HTML text, and measureWidth lays it out unconstrained and converts its widest line from pixels
 * to dp.
 */
package com.calreren.sdk.ui.compose

import android.content.Context
import androidx.compose.ui.text.AnnotatedString
import com.calreren.sdk.android.ui.TextWidthMeasurer
import com.calreren.sdk.box.TextSpec
import androidx.compose.ui.text.font.createFontFamilyResolver
import androidx.compose.ui.unit.Density as ScreenDensity
import kotlin.math.ceil
import androidx.compose.ui.text.fromHtml

class TextMeasurer(val context: Context) : TextWidthMeasurer, ComposeLayoutMetrics {
    /**
     * Built once and reused by every layoutText call.
     */
    val fontFamilyResolver = createFontFamilyResolver(context)

    override fun measureWidth(text: TextSpec): Float {
        val density = androidx.compose.ui.unit.Density(context)
        // Default Constraints are unbounded; 241 px at density 2.0 gives 120.5, rounded up to 121.
        return ceil(layoutText(text, density, androidx.compose.ui.unit.Constraints())
            .maxIntrinsicWidth / density.density)
    }

    fun layoutText(
        text: TextSpec,
        density: ScreenDensity,
        constraints: androidx.compose.ui.unit.Constraints,
    ): androidx.compose.ui.text.Paragraph {
        // Only span styles from the parsed markup are passed to the paragraph below.
        val fontsText = if (text.isMarkup) AnnotatedString.fromHtml(text.text) else AnnotatedString(text.text)
        return androidx.compose.ui.text.Paragraph(
            fontsText.text,
            text.toTextStyle(),
            constraints,
            density,
            fontFamilyResolver,
            fontsText.spanStyles,
        )
    }
}
