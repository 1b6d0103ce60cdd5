package com.calreren.sdk.ui.compose

import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.fromHtml
import com.calreren.sdk.box.params.JGONodeAttributeKey
import com.calreren.sdk.ui.JGOLayerViewModel
import com.calreren.sdk.ui.LifecycleStatefulAlt
import com.calreren.sdk.util.HexColor

/** Whether the text box of [viewModel] takes its text as markup. */
internal fun hasMarkup(viewModel: LifecycleStatefulAlt): Boolean =
    (viewModel as? JGOLayerViewModel)?.box?.findAttribute(JGONodeAttributeKey.TEXTBOX_MARKUP_SUPPORT)?.evaluate() == true

/** [html] with its styles, each link's target kept as a "URL" annotation over the link's text. */
internal fun markupText(html: String): AnnotatedString {
    val parsed = AnnotatedString.fromHtml(html)
    return buildAnnotatedString {
        append(AnnotatedString(parsed.text, parsed.spanStyles, parsed.paragraphStyles))
        for (link in parsed.getLinkAnnotations(0, parsed.length)) {
            (link.item as? LinkAnnotation.Url)?.let { addStringAnnotation("URL", it.url, link.start, link.end) }
        }
    }
}

/**
 * Draws a text box's markup text at its bounds, in the bound color and the box's font size and
 * text attributes ([textLayerStyle]); a tap on a link runs the link ([TextLinkClick]).
 */
@Composable
internal fun MarkupTextLayer(state: SelectionComposeState, viewModel: LifecycleStatefulAlt, fontSize: Number?) {
    val html = state.selectedItem.value?.toString() ?: ""
    val text = remember(html) { markupText(html) }
    ClickableText(
        text = text,
        modifier = layerModifier(state),
        style = textLayerStyle((viewModel as? JGOLayerViewModel)?.box, (state.color.value as HexColor?)?.toComposeColor() ?: Color.Black, fontSize),
        onClick = remember(text, viewModel) { TextLinkClick(text, viewModel) },
    )
}
