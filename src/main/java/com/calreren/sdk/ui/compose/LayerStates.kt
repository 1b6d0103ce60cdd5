package com.calreren.sdk.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.calreren.sdk.actiondata.ActionContext
import com.calreren.sdk.actiondata.ActionPerformer
import com.calreren.sdk.actiondata.JGOADInvokeHandler
import com.calreren.sdk.actiondata.JGOActionType
import com.calreren.sdk.box.Box
import com.calreren.sdk.box.JGOImageBox
import com.calreren.sdk.box.JGOImageSource
import com.calreren.sdk.network.models.JGOImageBoxModel
import com.calreren.sdk.ui.AbsoluteLayout
import com.calreren.sdk.ui.BaseViewModel
import com.calreren.sdk.ui.CaptureOptions
import com.calreren.sdk.ui.ContainerOps
import com.calreren.sdk.ui.JGOAnnulusLayerViewModel
import com.calreren.sdk.ui.JGOBarcodeLayerViewModel
import com.calreren.sdk.ui.JGOImageLayerViewModel
import com.calreren.sdk.ui.JGOLayerViewModel
import com.calreren.sdk.ui.JGOLottieLayerViewModel
import com.calreren.sdk.ui.JGOSignatureLayerViewModel
import com.calreren.sdk.ui.JGOWebLayerViewModel
import com.calreren.sdk.ui.JGOZoomableImageLayerViewModel

/**
 * The compose state of one layer: made once per view model by [create], handed to the view model
 * as its view when made, and taken back when the layer leaves the composition.
 */
@Composable
fun <VM, S : BaseComposeState> rememberLayerState(viewModel: VM, create: (VM) -> S): S
    where VM : BaseViewModel, VM : ContainerOps {
    // The state takes the box's attributes as it is made, so the composition that makes it
    // already draws them (writes to a state made in the same composition start no recomposition).
    val state = remember(viewModel) { create(viewModel).also { viewModel.addChild(it) } }
    DisposableEffect(viewModel, state) {
        // Once more after the composition, as a layer that left took its view model's view away.
        viewModel.addChild(state)
        onDispose { viewModel.clearChildren() }
    }
    return state
}

@Composable
fun rememberAnnulusLayerState(viewModel: JGOAnnulusLayerViewModel): LabelComposeState =
    rememberLayerState(viewModel) { LabelComposeState(it) }

@Composable
fun rememberBarcodeLayerState(viewModel: JGOBarcodeLayerViewModel): BarcodeComposeState =
    rememberLayerState(viewModel) { BarcodeComposeState(it) }

/** The image state starts from the source the box's definition names. */
@Composable
fun rememberImageLayerState(viewModel: JGOImageLayerViewModel): ImageBoxViewState =
    rememberLayerState(viewModel) { ImageBoxViewState(it).apply { image.value = imageSourceOf(it) } }

@Composable
fun rememberZoomableImageLayerState(viewModel: JGOZoomableImageLayerViewModel): OptionalComposeState =
    rememberLayerState(viewModel) { OptionalComposeState(it).apply { content.value = imageSourceOf(it) } }

@Composable
fun rememberLottieLayerState(viewModel: JGOLottieLayerViewModel): ListViewState =
    rememberLayerState(viewModel) { ListViewState(it) }

/**
 * [save] keeps what is drawn and gives the saved file's path (null with nothing to save); the
 * state's capture runs it. [clear] wipes the pad.
 */
@Composable
fun rememberSignatureLayerState(
    viewModel: JGOSignatureLayerViewModel,
    save: () -> String?,
    clear: () -> Unit,
): CaptureViewState =
    rememberLayerState(viewModel) {
        val capture: suspend (CaptureOptions) -> String? = { save() }
        CaptureViewState(it, capture as Function2<*, *, *>, clear)
    }

@Composable
fun rememberWebLayerState(viewModel: JGOWebLayerViewModel): ContentComposeState =
    rememberLayerState(viewModel) { ContentComposeState(it) }

/** The image source of an image box's definition; a source that is an expression is evaluated. */
private fun imageSourceOf(viewModel: JGOLayerViewModel): JGOImageSource {
    val box = viewModel.box
    val entry = (box.context.model as? JGOImageBoxModel)?.source
    val url = entry?.let {
        box.attribute(it, com.calreren.sdk.box.params.JGONodeAttributeKey.NONE, com.calreren.sdk.box.params.ValueTypes.STRING, null)
            .evaluate() as? String
    }
    return JGOImageSource.of(url)
}

/** Where an image sits in its layer: every position the box knows centres it. */
fun Any?.toAlignment(): Alignment = when (this) {
    JGOImageBox.ImagePosition.CENTER -> Alignment.Center
    else -> Alignment.Center
}

/**
 * The modifier of a layer: at its absolute bounds when the box has them, then the common scale,
 * rotation, clip, background and padding.
 */
@Composable
fun layerModifier(state: BaseComposeState, clip: Boolean = false): Modifier {
    val bounds = state.getItem() as? AbsoluteLayout
    val placed = if (bounds != null) {
        Modifier.offset(bounds.x.dp, bounds.y.dp).size(bounds.width.dp, bounds.height.dp)
    } else {
        Modifier
    }
    return placed.then(ViewLayerComposables.commonModifier(state, clip)).then(touchModifier(state))
}

/**
 * A pressed layer (its box has a press action and is not disabled) takes a touch: the box's touch runs
 * through the action queue, and while the finger is down the box's foreground, where the bindings give
 * one, tints the layer at [pressedOverlayAlpha], so the layer stays readable. The accessibility label
 * of the box names the layer.
 */
@Composable
private fun touchModifier(state: BaseComposeState): Modifier {
    val label = state.getTag()?.label
    val modifier = if (label != null) Modifier.semantics { contentDescription = label } else Modifier
    val box = (state.viewModel as? JGOLayerViewModel)?.box
    if (!state.getPressed() || box == null) return modifier
    val interactions = remember { MutableInteractionSource() }
    val down by interactions.collectIsPressedAsState()
    val foreground = state.getForeground()?.takeIf { down }?.toComposeColor()
    return modifier
        .clickable(interactions, null) { box.scene.context.actionQueue.enqueueTyped(JGOActionType.INVOKE_HANDLER, BoxTouch(box)) }
        .drawWithContent {
            drawContent()
            if (foreground != null) drawRect(foreground, alpha = pressedOverlayAlpha)
        }
}

/** How much of a pressed layer's foreground shows over it, as Compose's default press indication darkens. */
private const val pressedOverlayAlpha = 0.3f

/** A touch on [box], as an invoke of it runs: its attached action and its secondary one, once its confirmation is accepted. */
private class BoxTouch(private val box: Box) : ActionPerformer {
    override suspend fun perform(ctx: ActionContext) =
        JGOADInvokeHandler(box.submitTarget!!).recursiveInvoke(ctx, box, mutableSetOf())
}
