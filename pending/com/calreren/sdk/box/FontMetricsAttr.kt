/*
 * Measures the line height of a container box's resolved text style and returns it in dp, rounded
 * up. It lays out a fixed sample string with Compose using the box's text attributes, and divides
 * the pixel height by the screen density. When the box says no measuring is needed, it returns the
 * attribute's cached value instead.
 */
package com.calreren.sdk.box

import androidx.compose.ui.text.Paragraph
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import com.calreren.sdk.box.params.AttributeValue
import com.calreren.sdk.box.params.LayoutType
import com.calreren.sdk.box.params.NodeAttribute
import com.calreren.sdk.box.params.ParamTypes
import com.calreren.sdk.parsers.ParseContext
import com.calreren.sdk.ui.compose.TextMeasurer
import com.calreren.sdk.ui.compose.toLoadedTextStyle
import kotlin.math.ceil

internal object FontMetricsAttr : AttributeValue<BeaconRssiFlow> {
    override fun measure(box: BeaconRssiFlow, attr: NodeAttribute, context: ParseContext): Float? {
        // The cast throws if the box is not a ContainerBox, because the text attributes are read
        // from there.
        val container = box as ContainerBox
        if (box.shouldMeasure(context)) {
            val platform = box.scene.engine.platform
            platform.contextTracker.track(context)
            val renderer = platform.ui as TextMeasurer
            val textStyle = container.textAttributes.resolve(context)
            // Height of a sample text with ascenders and descenders, converted from pixels to dp
            val density = Density(renderer.context)
            val paragraph = Paragraph(
                text = "AgpjZ",
                style = textStyle.toLoadedTextStyle(),
                constraints = Constraints(maxWidth = ceil(10_000f).toInt()),
                density = Density(renderer.context),
                fontFamilyResolver = renderer.fontFamilyResolver,
                spanStyles = emptyList(),
                placeholders = emptyList(),
                maxLines = Int.MAX_VALUE,
                ellipsis = false
            )
            // For example, a paragraph 42 px tall at density 2.625 gives 16.0 dp, while 43 px
            // gives about 16.38, which rounds up to 17.
            return ceil(paragraph.height / density.density)
        }
        // A null cachedValue gives null, and a non-null value that is not a Float makes the cast
        // throw.
        return attr.cachedValue as Float?
    }

    override val type: LayoutType get() = ParamTypes.FONT_METRICS
}
