package com.calreren.sdk.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.input.PasswordVisualTransformation
import com.calreren.sdk.box.FormField
import com.calreren.sdk.box.JGOEnterKeyHint
import com.calreren.sdk.ui.JGOTextFieldViewModel
import com.calreren.sdk.ui.StatefulLifecycle
import com.calreren.sdk.ui.currentValue
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.semantics.semantics
import com.calreren.sdk.box.Point
import com.calreren.sdk.box.SliderStyle
import com.calreren.sdk.box.SwitchStyle
import com.calreren.sdk.box.`JGOGradientBox$Angle`
import com.calreren.sdk.ui.JGOGradientParameters
import com.calreren.sdk.ui.JGOGradientViewModel
import com.calreren.sdk.ui.JGOLoadingViewModel
import com.calreren.sdk.ui.ScenePresenter
import com.calreren.sdk.ui.JGORadialGradientViewModel
import com.calreren.sdk.ui.JGOSliderViewModel
import com.calreren.sdk.ui.JGOSwitchViewModel
import com.calreren.sdk.ui.LifecycleStateful
import com.calreren.sdk.ui.ListNode
import com.calreren.sdk.ui.RadialGradientParameters
import com.calreren.sdk.ui.ScrollableNode
import com.calreren.sdk.ui.ViewOwner
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.gestures.snapping.SnapPosition
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.foundation.shape.AbsoluteRoundedCornerShape
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.drawscope.DrawScope
import com.calreren.sdk.box.params.EdgeInsets
import com.calreren.sdk.ui.JGOBorderParams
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

/**
 * Draws the root scene's box tree; a root that is not a scene, or no root, draws nothing. A new root
 * enters over the old one by the transition it was launched with.
 */
@Composable
fun renderRoot(root: SystemBarThemeSource?) {
    CalrerenTransitionContainer(root, (root as? RootSceneViewModel)?.transition) {
        if (it is RootSceneViewModel) {
            RootTransitionComposable(it)
        }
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
            is JGOSliderViewModel -> renderSliderLayer(viewModel)
            is JGOSwitchViewModel -> renderSwitchLayer(viewModel)
            is JGOGradientViewModel -> renderGradientLayer(viewModel)
            is JGORadialGradientViewModel -> renderRadialGradientLayer(viewModel)
            is JGOLoadingViewModel -> renderLoadingLayer(viewModel)
            is JGOTextFieldViewModel -> renderTextFieldLayer(viewModel)
            is com.calreren.sdk.ui.JGOReplicatorLayerViewModel -> renderReplicatorLayer(viewModel)
            is com.calreren.sdk.ui.JGOIncludeLayerViewModel -> renderIncludeLayer(viewModel)
            is com.calreren.sdk.ui.JGOVideoViewModel -> JGOVideoLayer(viewModel)
            is com.calreren.sdk.ui.JGOPDFViewModel -> com.calreren.sdk.android.ui.compose.PDFLayer(viewModel)
            else -> Unit
        }
    }

    /** [renderLayer] for callers that hold the composer. */
    @JvmStatic
    fun renderLayer(viewModel: BaseViewModel, composer: Composer, changed: Int) =
        invokeWithComposer(composer, changed) { renderLayer(viewModel) }

    /**
     * Draws a text box at its bounds: the bound text in the bound color, at the box's font size
     * (14 when it gives none), aligned, weighted, slanted, spaced and decorated as the box says
     * ([textLayerStyle]); a box that is not visible draws nothing.
     */
    @Composable
    @JvmStatic
    @JvmName("renderTextLayerContent")
    fun renderTextLayer(viewModel: LifecycleStatefulAlt) {
        val state = rememberLayerState(viewModel) { SelectionComposeState(it) }
        if (state.getEnabled()) {
            val fontSize = (viewModel as? JGOLayerViewModel)?.box
                ?.findAttribute(JGONodeAttributeKey.FONT_SIZE)?.evaluate() as? Number
            // Markup text draws its links, and a tap on one runs it.
            if (hasMarkup(viewModel)) return MarkupTextLayer(state, viewModel, fontSize)
            BasicText(
                text = state.selectedItem.value?.toString() ?: "",
                modifier = layerModifier(state),
                style = textLayerStyle((viewModel as? JGOLayerViewModel)?.box, (state.color.value as HexColor?)?.toComposeColor() ?: Color.Black, fontSize),
            )
        }
    }

    /**
     * Draws a slider box at its bounds once its style is bound; dragging the thumb stores the
     * value in the box.
     */
    @Composable
    @JvmStatic
    @JvmName("renderSliderLayerContent")
    fun renderSliderLayer(viewModel: ListNode) {
        val state = rememberLayerState(viewModel) { ProgressViewState(it) }
        val style = state.value.value as? SliderStyle
        if (state.getEnabled() && style != null) {
            BoxWithConstraints(layerModifier(state)) {
                SliderBoxContent(state, style, (viewModel as JGOLayerViewModel).box as ListNode)(this)
            }
        }
    }

    /** [renderSliderLayer] for callers that hold the composer. */
    @JvmStatic
    fun renderSliderLayer(viewModel: ListNode, composer: Composer, changed: Int) =
        invokeWithComposer(composer, changed) { renderSliderLayer(viewModel) }

    /** Draws a switch box at its bounds once its colors are bound; a toggle stores "true" or "false" in the box. */
    @Composable
    @JvmStatic
    @JvmName("renderSwitchLayerContent")
    fun renderSwitchLayer(viewModel: ScrollableNode) {
        val state = rememberLayerState(viewModel) { SwitchViewState(it) }
        val style = state.value.value as? SwitchStyle
        if (state.getEnabled() && style != null) {
            BoxWithConstraints(layerModifier(state)) {
                SwitchBoxContent(state, style, (viewModel as JGOLayerViewModel).box as ScrollableNode)(this)
            }
        }
    }

    /** [renderSwitchLayer] for callers that hold the composer. */
    @JvmStatic
    fun renderSwitchLayer(viewModel: ScrollableNode, composer: Composer, changed: Int) =
        invokeWithComposer(composer, changed) { renderSwitchLayer(viewModel) }

    /**
     * Draws a radial gradient box: from the start color at its center (a point in the box, in dp)
     * to the end color at its radius (in dp) and beyond.
     */
    @Composable
    @JvmStatic
    @JvmName("renderRadialGradientLayerContent")
    fun renderRadialGradientLayer(viewModel: ViewOwner) {
        val state = rememberLayerState(viewModel) { TextViewState(it) }
        val parameters = state.text.value as? RadialGradientParameters
        if (state.getEnabled()) {
            Box(layerModifier(state).drawBehind {
                if (parameters != null) {
                    val center = parameters.start as? Point
                    drawRect(
                        Brush.radialGradient(
                            listOf(parameters.startColor.toComposeColor(), parameters.endColor.toComposeColor()),
                            center = center?.let { Offset(it.x.dp.toPx(), it.y.dp.toPx()) } ?: Offset.Unspecified,
                            radius = parameters.radius.dp.toPx().coerceAtLeast(1f),
                        )
                    )
                }
            })
        }
    }

    /** [renderRadialGradientLayer] for callers that hold the composer. */
    @JvmStatic
    fun renderRadialGradientLayer(viewModel: ViewOwner, composer: Composer, changed: Int) =
        invokeWithComposer(composer, changed) { renderRadialGradientLayer(viewModel) }

    /**
     * Draws a linear gradient box: from the start color to the end color in the direction of its
     * angle, across its bounds, with its children drawn over it in list order.
     */
    @Composable
    @JvmStatic
    @JvmName("renderGradientLayerContent")
    fun renderGradientLayer(viewModel: ScenePresenter) {
        val state = rememberLayerState(viewModel) { OverlayViewState(it) }
        val parameters = state.content.value as? JGOGradientParameters
        if (state.getEnabled()) {
            Box(layerModifier(state).drawBehind {
                if (parameters != null) {
                    val (from, to) = when (parameters.gradientAngle) {
                        `JGOGradientBox$Angle`.GRADIENT_ANGLE_TOPLEFT_BOTTOMRIGHT -> Offset.Zero to Offset(size.width, size.height)
                        `JGOGradientBox$Angle`.GRADIENT_ANGLE_BOTTOMLEFT_TOPRIGHT -> Offset(0f, size.height) to Offset(size.width, 0f)
                        `JGOGradientBox$Angle`.GRADIENT_ANGLE_TOPRIGHT_BOTTOMLEFT -> Offset(size.width, 0f) to Offset(0f, size.height)
                        `JGOGradientBox$Angle`.GRADIENT_ANGLE_BOTTOMRIGHT_TOP_LEFT -> Offset(size.width, size.height) to Offset.Zero
                        `JGOGradientBox$Angle`.GRADIENT_ANGLE_UP -> Offset(0f, size.height) to Offset.Zero
                        `JGOGradientBox$Angle`.GRADIENT_ANGLE_RIGHT -> Offset.Zero to Offset(size.width, 0f)
                        `JGOGradientBox$Angle`.GRADIENT_ANGLE_LEFT -> Offset(size.width, 0f) to Offset.Zero
                        else -> Offset.Zero to Offset(0f, size.height)
                    }
                    drawRect(Brush.linearGradient(listOf(parameters.startColor.toComposeColor(), parameters.endColor.toComposeColor()), from, to))
                }
            }) {
                for (child in (viewModel as JGOLayerViewModel).box.getChildren()) {
                    renderLayer(child)
                }
            }
        }
    }

    /** Draws a loading box: a three-quarter ring in its color, shown as an indeterminate progress. */
    @Composable
    @JvmStatic
    @JvmName("renderLoadingLayerContent")
    fun renderLoadingLayer(viewModel: LifecycleStateful) {
        val state = rememberLayerState(viewModel) { ColorPickerViewState(it) }
        val color = (state.color.value as HexColor?)?.toComposeColor() ?: Color.Black
        if (state.getEnabled()) {
            Box(
                layerModifier(state)
                    .semantics { progressBarRangeInfo = ProgressBarRangeInfo.Indeterminate }
                    .drawBehind {
                        val stroke = 4.dp.toPx()
                        drawArc(color, -90f, 270f, false, topLeft = Offset(stroke / 2, stroke / 2),
                            size = Size(size.width - stroke, size.height - stroke), style = Stroke(stroke))
                    }
            )
        }
    }

    /** [renderLoadingLayer] for callers that hold the composer. */
    @JvmStatic
    fun renderLoadingLayer(viewModel: LifecycleStateful, composer: Composer, changed: Int) =
        invokeWithComposer(composer, changed) { renderLoadingLayer(viewModel) }

    /**
     * Draws a text field or text area at its bounds. Typed text keeps only the box's allowed
     * characters, up to its maximum length (none when it gives 0 or none), and is stored in the box; a phone keyboard shows the
     * digits formatted as a phone number, a password field hides the text. The enter key clears the focus and submits the field.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    @JvmStatic
    @JvmName("renderTextFieldLayerContent")
    fun renderTextFieldLayer(viewModel: StatefulLifecycle) {
        val box = (viewModel as JGOLayerViewModel).box as FormField
        // A state made again (the activity recreated) starts from the text the box holds; the
        // value binding doesn't copy it while typing has left it unevaluated.
        val state = rememberLayerState(viewModel) { FormTextComposeState(it).apply { text.value = box.currentValue.value ?: "" } }
        if (!state.getEnabled()) return
        val focusManager = LocalFocusManager.current
        val scope = rememberCoroutineScope()
        val requester = remember { BringIntoViewRequester() }
        val keyboardType = state.keyboardType.value as KeyboardType
        val fontSize = box.findAttribute(JGONodeAttributeKey.FONT_SIZE)?.evaluate() as? Number
        BasicTextField(
            value = state.text.value,
            onValueChange = TextFilterHandler(
                box.findAttribute(JGONodeAttributeKey.FORMFIELDBOX_ALLOWEDCHARS)?.evaluate() as? String ?: "",
                (box.findAttribute(JGONodeAttributeKey.BOX_MAXLENGTH)?.evaluate() as? Number)?.toInt()?.takeIf { it > 0 },
                state,
                box,
            ),
            modifier = layerModifier(state)
                .bringIntoViewRequester(requester)
                .onFocusChanged(FocusChangeHandler(scope, box, requester)),
            enabled = state.enabled2.value,
            textStyle = TextStyle(color = state.color.value.toComposeColor(), fontSize = (fontSize?.toFloat() ?: 14f).sp),
            keyboardOptions = KeyboardOptions(
                capitalization = state.capitalization.value as KeyboardCapitalization,
                keyboardType = keyboardType,
                imeAction = when (state.enterKeyHint.value) {
                    JGOEnterKeyHint.GO -> ImeAction.Go
                    JGOEnterKeyHint.SEND -> ImeAction.Send
                    JGOEnterKeyHint.SEARCH -> ImeAction.Search
                    else -> if (viewModel.isActive()) ImeAction.Default else ImeAction.Done
                },
            ),
            keyboardActions = KeyboardActions(
                onDone = KeyboardActionOnDone(focusManager, box),
                onGo = KeyboardActionOnGo(focusManager, box),
                onNext = KeyboardActionOnNext(focusManager, box),
                onSend = KeyboardActionOnGo(focusManager, box),
                onSearch = KeyboardActionOnGo(focusManager, box),
            ),
            singleLine = !viewModel.isActive(),
            visualTransformation = when (keyboardType) {
                KeyboardType.Phone -> PhoneNumberVisualTransformation()
                // A password field (its keyboard a password one) shows a dot for each character.
                KeyboardType.Password, KeyboardType.NumberPassword -> PasswordVisualTransformation()
                else -> VisualTransformation.None
            },
            // The placeholder while the field is empty, and an error mark while its value is not valid.
            decorationBox = { inner -> TextFieldInnerDecorator(state, viewModel, TextStyle(fontSize = (fontSize?.toFloat() ?: 14f).sp))(inner, androidx.compose.runtime.currentComposer, 0) },
        )
    }

    /** [renderTextFieldLayer] for callers that hold the composer. */
    @JvmStatic
    fun renderTextFieldLayer(viewModel: StatefulLifecycle, composer: Composer, changed: Int) =
        invokeWithComposer(composer, changed) { renderTextFieldLayer(viewModel) }

    /** [renderTextLayer] for callers that hold the composer. */
    @JvmStatic
    fun renderTextLayer(viewModel: LifecycleStatefulAlt, composer: Composer, changed: Int) =
        invokeWithComposer(composer, changed) { renderTextLayer(viewModel) }

    /**
     * The modifier every layer starts from, drawn from what the common bindings keep in the state:
     * the opacity (kept in scale) as alpha, the elevation (kept in rotation) as a shadow, the corner
     * radii (kept in padding, clockwise from the top left) as the layer's shape, in which its
     * background is drawn and to which it is clipped (when [clip] is set or a corner is rounded),
     * and the borders (kept in error) as the four sides drawn in their colors.
     */
    @Composable
    @JvmStatic
    @JvmName("commonModifierOf")
    fun commonModifier(state: BaseComposeState, clip: Boolean): Modifier {
        val radii = state.getPadding() ?: EdgeInsets(0f, 0f, 0f, 0f)
        val rounded = radii.left > 0f || radii.top > 0f || radii.right > 0f || radii.bottom > 0f
        val shape = if (rounded) AbsoluteRoundedCornerShape(radii.left.dp, radii.top.dp, radii.right.dp, radii.bottom.dp) else RectangleShape
        var modifier = Modifier.graphicsLayer {
            alpha = state.getScale().toFloat()
            shadowElevation = state.getRotation().dp.toPx()
            this.shape = shape
            this.clip = clip || rounded
        }
        state.getBackground()?.let { modifier = modifier.background(it.toComposeColor(), shape) }
        state.getError()?.let { borders -> modifier = modifier.drawWithContent { drawContent(); drawBorders(borders) } }
        return modifier
    }

    /** The four border sides, each as wide as its width (in dp) along its edge, in its color; a side without a color is not drawn. */
    private fun DrawScope.drawBorders(borders: JGOBorderParams) {
        val (left, top) = borders.left.dp.toPx() to borders.top.dp.toPx()
        val (right, bottom) = borders.right.dp.toPx() to borders.bottom.dp.toPx()
        borders.leftColor?.let { drawRect(it.toComposeColor(), Offset.Zero, Size(left, size.height)) }
        borders.topColor?.let { drawRect(it.toComposeColor(), Offset.Zero, Size(size.width, top)) }
        borders.rightColor?.let { drawRect(it.toComposeColor(), Offset(size.width - right, 0f), Size(right, size.height)) }
        borders.bottomColor?.let { drawRect(it.toComposeColor(), Offset(0f, size.height - bottom), Size(size.width, bottom)) }
    }

    /** [commonModifier] for callers that hold the composer. */
    @JvmStatic
    fun commonModifier(state: BaseComposeState, clip: Boolean, composer: Composer, changed: Int): Modifier =
        invokeWithComposer(composer, changed) { commonModifier(state, clip) }

    /**
     * Draws a replicator at its bounds: its replicas as a list, a row or a grid as its layout
     * says, with the spacing between them; a replicator that is not visible draws nothing.
     */
    @Composable
    @JvmStatic
    @JvmName("renderReplicatorLayerContent")
    fun renderReplicatorLayer(viewModel: com.calreren.sdk.ui.SceneOverlayTarget) {
        val density = androidx.compose.ui.platform.LocalDensity.current
        val scope = rememberCoroutineScope()
        val state = rememberLayerState(viewModel) { JGOReplicatorViewState(it, density, scope) }
        if (state.getEnabled()) {
            Box(layerModifier(state)) {
                ReplicatorLayerContent(viewModel, state.layout.value, state)()
            }
        }
    }

    /**
     * Draws an include box at its bounds with the root of the scene it shows; the box asks for its
     * scene when first drawn.
     */
    @Composable
    @JvmStatic
    @JvmName("renderIncludeLayerContent")
    fun renderIncludeLayer(viewModel: com.calreren.sdk.ui.JGOIncludeLayerViewModel) {
        val state = rememberLayerState(viewModel) { SliderViewState(it) }
        androidx.compose.runtime.LaunchedEffect(viewModel) { (viewModel.box as com.calreren.sdk.box.SceneBox).showIncludedScene() }
        if (state.getEnabled()) {
            Box(layerModifier(state)) {
                IncludeLayerComposable(state.value.value as com.calreren.sdk.ui.IncludeSceneViewModel?)
            }
        }
    }

    /** [renderReplicatorLayer] for callers that hold the composer. */
    @JvmStatic
    fun renderReplicatorLayer(viewModel: com.calreren.sdk.ui.SceneOverlayTarget, composer: Composer, changed: Int) =
        invokeWithComposer(composer, changed) { renderReplicatorLayer(viewModel) }
}
