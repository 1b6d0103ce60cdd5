package com.calreren.sdk.ui

import com.calreren.sdk.box.Box
import com.calreren.sdk.box.params.JGONodeAttributeKey
import com.calreren.sdk.ui.compose.ColorPickerViewState
import com.calreren.sdk.util.HexColor

/**
 * The binders one builder registers, by attribute key. Each binder takes the node and the box.
 */
class Bindings(builder: (Nothing) -> Unit) {
    val attributes: Map<JGONodeAttributeKey, Set<(Any?, Any?) -> Any?>>

    init {
        val subscribersByKey = LinkedHashMap<JGONodeAttributeKey, MutableSet<(Any?, Any?) -> Any?>>()
        @Suppress("UNCHECKED_CAST")
        (builder as (AttributeBinder<*, *>) -> Unit)(KeyedApplier(subscribersByKey))
        attributes = subscribersByKey
    }
}

/**
 * Registers [block] for the given keys; it runs with the node as receiver and the box as argument.
 */
@Suppress("UNCHECKED_CAST")
fun <N, B> AttributeBinder<N, B>.bind(vararg keys: JGONodeAttributeKey, block: N.(B) -> Unit) {
    bindAttributes(keys as Array<JGONodeAttributeKey>) { node: Any?, box: Any? -> (node as N).block(box as B) }
}

/**
 * A builder of bindings for one node type and one box type.
 */
fun <N, B> AttributeBinder(builder: AttributeBinder<N, B>.() -> Unit): AttributeBinder<N, B>.() -> Unit = builder

/**
 * Applies every annulus binding at once to the node and box it is called with.
 */
@Suppress("UNCHECKED_CAST")
internal val annulusBinding: (UiNode, Box) -> Unit = { node, box ->
    AnnulusParameterBinding(ApplyToNode(node, box) as AttributeBinder<ContainerNode, com.calreren.sdk.box.AnnulusBox>)
}

/** Slider bindings: style, progress and visibility, each under the keys it reads. */
internal val sliderBindings = AttributeBinder<SliderView, com.calreren.sdk.box.SliderBox> {
    bindAttributes(
        arrayOf(
            JGONodeAttributeKey.SLIDERBOX_THUMB_RADIUS,
            JGONodeAttributeKey.SLIDERBOX_TRACK_HEIGHT,
            JGONodeAttributeKey.SLIDERBOX_THUMB_COLOR,
            JGONodeAttributeKey.SLIDERBOX_MIN_TRACK_COLOR,
            JGONodeAttributeKey.SLIDERBOX_MAX_TRACK_COLOR,
            JGONodeAttributeKey.SLIDERBOX_STEPS,
            JGONodeAttributeKey.BOX_ORIENTATION,
        ),
        SliderStyleBinding
    )
    bindAttributes(
        arrayOf(
            JGONodeAttributeKey.SLIDERBOX_MIN_VALUE,
            JGONodeAttributeKey.SLIDERBOX_MAX_VALUE,
            JGONodeAttributeKey.FORMFIELDBOX_CURRENTVALUE,
        ),
        SliderProgressBinding
    )
    bindAttributes(arrayOf(JGONodeAttributeKey.BOX_VISIBLE), SliderVisibleBinding)
}

// Binders by box type, as JGOViewBindings.bindingsMap names them. Box types with no binders of
// their own register none.
// Video boxes bind their playback to the video state (VideoAttributeBindings).
internal val videoBindings = VideoAttributeBindings
internal val textBindings = TextAttributeBindings
internal val gradientBindings = GradientAttributeBindings
internal val radialGradientBindings = RadialGradientAttributeBindings
internal val textFieldBindings = textFieldStateBindings
internal val pagerBindings = PagerBindings
internal val barcodeBindings = BarcodeBindings
internal val boxBindings = EmptyAttributeBinder
internal val includeBindings = com.calreren.sdk.ui.compose.IncludeAttributeBindings
internal val replicatorBindings = com.calreren.sdk.ui.compose.ReplicatorAttributeBindings
internal val imageBindings = EmptyAttributeBinder
internal val webviewBindings = EmptyAttributeBinder
internal val pdfBindings = PdfAttributeBindings
internal val submitButtonBindings = EmptyAttributeBinder
internal val switchBindings = switchStateBindings
// A loading ring is drawn in the box's color (black when it gives none or one that doesn't parse).
internal val loadingBindings = AttributeBinder<ColorPickerViewState, Box> {
    bind(JGONodeAttributeKey.BOX_COLOR) { box ->
        color.value = HexColor.parse(box.findAttribute(JGONodeAttributeKey.BOX_COLOR)?.evaluate()) ?: HexColor.BLACK
    }
}
internal val signatureBindings = EmptyAttributeBinder
internal val lottieBindings = LottieAttributeBindings
