package com.calreren.sdk.ui

import com.calreren.sdk.box.JGOColorPropertyValue
import com.calreren.sdk.box.JGOFloatPropertyValue
import com.calreren.sdk.box.JGOLottieBox
import com.calreren.sdk.box.JGOPropertyValue
import com.calreren.sdk.box.params.JGONodeAttributeKey
import com.calreren.sdk.ui.compose.ListViewState
import com.calreren.sdk.ui.compose.toComposeColor
import com.calreren.sdk.util.HexColor

/**
 * Lottie bindings: the animation's URL, its progress, and its property map (key path to a color
 * text or a number), each under the key it reads.
 */
internal object LottieAttributeBindings : (AttributeBinder<ListViewState, JGOLottieBox>) -> Unit {
    override fun invoke(b: AttributeBinder<ListViewState, JGOLottieBox>) {
        b.bind(JGONodeAttributeKey.LOTTIE_ANIMATION_SRC) { box ->
            value.value = box.animationSrc.evaluate() as? String
        }
        b.bind(JGONodeAttributeKey.LOTTIE_ANIMATION_PROGRESS) { box ->
            progress.value = (box.animationProgress.evaluate() as? Number)?.toFloat() ?: 0f
        }
        b.bind(JGONodeAttributeKey.LOTTIE_ANIMATION_PROPERTIES) { box ->
            val map = box.animationProperties.evaluate() as? Map<*, *> ?: emptyMap<Any?, Any?>()
            // A color text becomes a color, a number a float; other values are left out.
            items.value = map.mapNotNull { (key, raw) ->
                val value: JGOPropertyValue = when (raw) {
                    is Number -> JGOFloatPropertyValue(raw.toFloat())
                    is String -> HexColor.parse(raw)?.let { JGOColorPropertyValue(it.toComposeColor()) }
                        ?: raw.toFloatOrNull()?.let { JGOFloatPropertyValue(it) }
                        ?: return@mapNotNull null
                    else -> return@mapNotNull null
                }
                key.toString() to value
            }
        }
    }
}
