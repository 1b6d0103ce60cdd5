package com.calreren.sdk.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.gestures.snapping.SnapPosition
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calreren.sdk.android.ui.compose.AnnulusLayer
import com.calreren.sdk.android.ui.compose.BarcodeLayer
import com.calreren.sdk.android.ui.compose.ImageLayer
import com.calreren.sdk.android.ui.compose.LottieLayer
import com.calreren.sdk.android.ui.compose.PagerLayer
import com.calreren.sdk.android.ui.compose.SignatureLayer
import com.calreren.sdk.android.ui.compose.WebLayer
import com.calreren.sdk.android.ui.compose.ZoomableImageLayer
import com.calreren.sdk.box.Box
import com.calreren.sdk.box.JGOScrollSnap
import com.calreren.sdk.box.params.JGONodeAttributeKey
import com.calreren.sdk.ui.BaseViewModel
import com.calreren.sdk.ui.JGOAnnulusLayerViewModel
import com.calreren.sdk.ui.JGOBarcodeLayerViewModel
import com.calreren.sdk.ui.JGOContainerLayerViewModel
import com.calreren.sdk.ui.JGOImageLayerViewModel
import com.calreren.sdk.ui.JGOLayerViewModel
import com.calreren.sdk.ui.JGOLottieLayerViewModel
import com.calreren.sdk.ui.JGOPagerLayerViewModel
import com.calreren.sdk.ui.JGOSignatureLayerViewModel
import com.calreren.sdk.ui.JGOTextLayerViewModel
import com.calreren.sdk.ui.JGOWebLayerViewModel
import com.calreren.sdk.ui.JGOZoomableImageLayerViewModel
import com.calreren.sdk.ui.JGOEdges
import com.calreren.sdk.ui.LifecycleStatefulAlt
import com.calreren.sdk.ui.RootSceneViewModel
import com.calreren.sdk.ui.SystemBarThemeSource
import com.calreren.sdk.util.HexColor
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior as rememberListSnapFlingBehavior

/** The color with its own alpha (opaque when the hex has none). */
fun HexColor.toComposeColor(): Color = Color(red, green, blue, alpha)

/** The edges as padding; left and right stay left and right whatever the layout direction. */
fun JGOEdges.toPaddingValues(): PaddingValues =
    PaddingValues.Absolute(left.dp, top.dp, right.dp, bottom.dp)

/** Draws a box view model; the same as [ViewLayerComposables.renderLayer]. */
@Composable
fun renderLayer(viewModel: BaseViewModel) = ViewLayerComposables.renderLayer(viewModel)

/** Draws a box through its view model; a box without one draws nothing. */
@Composable
fun renderLayer(box: Box) {
    box.viewModel?.let { ViewLayerComposables.renderLayer(it) }
}

/** Draws the root scene's box tree; a root that is not a scene, or no root, draws nothing. */
@Composable
fun renderRoot(root: SystemBarThemeSource?) {
    if (root is RootSceneViewModel) {
        RootTransitionComposable(root)
    }
}

/** Runs a composable body with a composer the caller holds, as compiled composables are called. */
@Suppress("UNCHECKED_CAST")
private fun <T> invokeWithComposer(composer: Composer, changed: Int, content: @Composable () -> T): T =
    (content as Function2<Composer, Int, T>)(composer, changed)

/**
 * Conversions and helpers shared by the box layers.
 */
object ViewLayerComposables {
    @JvmStatic
    fun toColor(color: HexColor): Color = color.toComposeColor()

    @JvmStatic
    fun toComposeColor(color: HexColor): Color = color.toComposeColor()

    @JvmStatic
    fun toPaddingValues(padding: JGOEdges): PaddingValues = padding.toPaddingValues()

    /**
     * The fling of a replicator list: NONE flings freely; CENTER, START and END settle an item
     * at that edge of the viewport.
     */
    @Composable
    @JvmStatic
    fun rememberSnapFlingBehavior(snap: JGOScrollSnap, state: LazyListState): FlingBehavior =
        when (snap) {
            JGOScrollSnap.NONE -> ScrollableDefaults.flingBehavior()
            JGOScrollSnap.CENTER -> rememberListSnapFlingBehavior(state, SnapPosition.Center)
            JGOScrollSnap.START -> rememberListSnapFlingBehavior(state, SnapPosition.Start)
            JGOScrollSnap.END -> rememberListSnapFlingBehavior(state, SnapPosition.End)
        }

    /**
     * Draws one box view model through the layer of its type; a view model no layer draws draws
     * nothing.
     */
    @Composable
    @JvmStatic
    @JvmName("renderLayerContent")
    fun renderLayer(viewModel: BaseViewModel) {
        when (viewModel) {
            is JGOAnnulusLayerViewModel -> AnnulusLayer(viewModel)
            is JGOBarcodeLayerViewModel -> BarcodeLayer(viewModel)
            is JGOImageLayerViewModel -> ImageLayer(viewModel)
            is JGOLottieLayerViewModel -> LottieLayer(viewModel)
            is JGOPagerLayerViewModel -> PagerLayer(viewModel)
            is JGOSignatureLayerViewModel -> SignatureLayer(viewModel)
            is JGOWebLayerViewModel -> WebLayer(viewModel)
            is JGOZoomableImageLayerViewModel -> ZoomableImageLayer(viewModel)
            is JGOContainerLayerViewModel -> JGOBoxLayer(viewModel)
            is JGOTextLayerViewModel -> renderTextLayer(viewModel)
            else -> Unit
        }
    }

    /** [renderLayer] for callers that hold the composer. */
    @JvmStatic
    fun renderLayer(viewModel: BaseViewModel, composer: Composer, changed: Int) =
        invokeWithComposer(composer, changed) { renderLayer(viewModel) }

    /**
     * Draws a text box at its bounds: the bound text in the bound color, at the box's font size
     * (14 when it gives none); a box that is not visible draws nothing.
     */
    @Composable
    @JvmStatic
    @JvmName("renderTextLayerContent")
    fun renderTextLayer(viewModel: LifecycleStatefulAlt) {
        val state = rememberLayerState(viewModel) { SelectionComposeState(it) }
        if (state.getEnabled()) {
            val fontSize = (viewModel as? JGOLayerViewModel)?.box
                ?.findAttribute(JGONodeAttributeKey.FONT_SIZE)?.evaluate() as? Number
            BasicText(
                text = state.selectedItem.value?.toString() ?: "",
                modifier = layerModifier(state),
                style = TextStyle(
                    color = (state.color.value as HexColor?)?.toComposeColor() ?: Color.Black,
                    fontSize = (fontSize?.toFloat() ?: 14f).sp,
                ),
            )
        }
    }

    /** [renderTextLayer] for callers that hold the composer. */
    @JvmStatic
    fun renderTextLayer(viewModel: LifecycleStatefulAlt, composer: Composer, changed: Int) =
        invokeWithComposer(composer, changed) { renderTextLayer(viewModel) }

    /**
     * The modifier every layer starts from: the state's scale and rotation, clipped to its bounds
     * when [clip] is set, then its background color and padding.
     */
    @Composable
    @JvmStatic
    @JvmName("commonModifierOf")
    fun commonModifier(state: BaseComposeState, clip: Boolean): Modifier {
        val scale = state.getScale().toFloat()
        var modifier = Modifier.graphicsLayer(scaleX = scale, scaleY = scale, rotationZ = state.getRotation())
        if (clip) modifier = modifier.clipToBounds()
        state.getBackground()?.let { modifier = modifier.background(it.toComposeColor()) }
        state.getPadding()?.let { modifier = modifier.padding(it.left.dp, it.top.dp, it.right.dp, it.bottom.dp) }
        return modifier
    }

    /** [commonModifier] for callers that hold the composer. */
    @JvmStatic
    fun commonModifier(state: BaseComposeState, clip: Boolean, composer: Composer, changed: Int): Modifier =
        invokeWithComposer(composer, changed) { commonModifier(state, clip) }
}
