package com.calreren.sdk.ui.compose

import android.content.Context
import androidx.compose.ui.text.AnnotatedString
import com.calreren.sdk.android.ui.TextWidthMeasurer
import com.calreren.sdk.box.TextSpec
import com.calreren.sdk.persistent.BitmapPainterFactory
import display.ScreenDensity
import kotlin.math.ceil
import markup.CollectionFactory

class TextMeasurer(val context: Context) : TextWidthMeasurer {
    /**
     * Created once per measurer and reused for every layout.
     */
    val fontFamilyResolver = BitmapPainterFactory.createFontResolver(context)

    override fun measureWidth(text: TextSpec): Float {
        val density = kotlin.jvm.internal.n_2.b(context)
        // The layout result is divided by density and rounded up, so 101 at density 2.0 gives 51,
        // never under the measured size.
        return ceil(layoutText(text, density, kotlinx.coroutines.d0_2.c(0, 0, 15))
            .a.b() / density.density)
    }

    fun layoutText(
        text: TextSpec,
        density: ScreenDensity,
        constraints: Long,
    ): androidx.compose.ui.text.b_2 {
        // Markup is parsed so its span styles reach layout; plain text carries no spans.
        val fontsText = if (text.isMarkup) CollectionFactory.parseMarkup(text.text) else AnnotatedString(text.text)
        return kotlin.jvm.internal.n_2.f(
            fontsText.text,
            text.toTextStyle(),
            constraints,
            density,
            fontFamilyResolver,
            fontsText.spanStyles,
            0,
            448,
        )
    }
}
