/*
 * Renders each layer view model as Compose UI: every layer builds its state with a
 * remember*LayerState helper and draws nothing while that state is not visible. Native views
 * (annulus, barcode, signature pad, web view) are hosted through AndroidView, with the factory
 * creating the view once and the update block pushing state into it. Image and Lottie layers load
 * their content from URLs and report the natural size back through the view model's
 * onNaturalSizeDetermined. The zoomable image goes from URL to a local file path, then to a
 * PanZoomState that gestures transform and that drawTiles reads to paint a grid of tiles chosen by
 * the current scale.
 */
package com.calreren.sdk.android.ui.compose

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.FixedScale
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import androidx.compose.ui.viewinterop.AndroidView

import coil.compose.AsyncImage
import coil.compose.LocalImageLoader
import com.calreren.sdk.infra.AppContainer2

import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieDynamicProperties
import com.airbnb.lottie.compose.LottieDynamicProperty
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.model.KeyPath

import com.google.common.math.IntMath

import com.calreren.sdk.android.ui.view.JGOAnnulusView
import com.github.gcacace.signaturepad.views.SignaturePad
import com.calreren.sdk.android.ui.view.JGOBarcodeView
import com.calreren.sdk.android.ui.view.JGOWebView
import com.calreren.sdk.box.JGOColorPropertyValue
import com.calreren.sdk.box.JGOEmptyImageSource
import com.calreren.sdk.box.JGOFloatPropertyValue
import com.calreren.sdk.box.JGOImageBox
import com.calreren.sdk.box.JGOImageGravity
import com.calreren.sdk.box.JGOImageSource
import com.calreren.sdk.box.JGOImageUrlPattern
import com.calreren.sdk.box.JGOPagerBox
import com.calreren.sdk.box.JGOUrlImageSource
import com.calreren.sdk.ui.JGOAnnulusLayerViewModel
import com.calreren.sdk.ui.JGOBarcodeLayerViewModel
import com.calreren.sdk.ui.JGOImageLayerViewModel
import com.calreren.sdk.ui.JGOLottieLayerViewModel
import com.calreren.sdk.ui.JGOPagerLayerViewModel
import com.calreren.sdk.ui.JGOSignatureLayerViewModel
import com.calreren.sdk.ui.JGOWebLayerViewModel
import com.calreren.sdk.ui.JGOZoomableImageLayerViewModel
import com.calreren.sdk.ui.compose.layerModifier
import com.calreren.sdk.ui.compose.rememberAnnulusLayerState
import com.calreren.sdk.ui.compose.rememberBarcodeLayerState
import com.calreren.sdk.ui.compose.rememberImageLayerState
import com.calreren.sdk.ui.compose.rememberLayerState
import com.calreren.sdk.ui.compose.rememberLottieLayerState
import com.calreren.sdk.ui.compose.rememberSignatureLayerState
import com.calreren.sdk.ui.compose.rememberWebLayerState
import com.calreren.sdk.ui.compose.rememberZoomableImageLayerState
import com.calreren.sdk.ui.compose.toAlignment
import com.calreren.sdk.ui.compose.toPaddingValues

import kotlin.math.ceil
import kotlin.math.log2
import kotlin.math.sqrt

import okio.Path

/**
 * Acts only for URL sources, and the effect is keyed on the URL, so a new URL cancels the pending
 * load and starts another; other sources never report a size.
 */
@Composable
fun DetermineNaturalImageSize(
    source: JGOImageSource,
    onNaturalSizeDetermined: (Int, Int) -> Unit,
) {
    if (source is JGOUrlImageSource) {
        LaunchedEffect(source.url) {
            // A failed or unknown size ends the effect without calling the callback, so the caller
            // keeps whatever size it had.
            val size = loadNaturalImageSize(source.url) ?: return@LaunchedEffect
            onNaturalSizeDetermined(size.width, size.height)
        }
    }
}

/**
 * The factory builds the view once; update runs again whenever state it reads changes, so the view
 * always mirrors the current state, and hiding the layer drops the view entirely.
 */
@Composable
fun AnnulusLayer(
    viewModel: JGOAnnulusLayerViewModel,
) {
    val state = rememberAnnulusLayerState(viewModel)
    if (state.isVisible) {
        AndroidView(
            factory = { context -> JGOAnnulusView(context) },
            modifier = layerModifier(state, false),
            update = { view -> view.update(state) },
        )
    }
}

/**
 * Uses the same AndroidView pattern as the annulus layer, with the barcode view taking its data
 * from the layer state in update.
 */
@Composable
fun BarcodeLayer(
    viewModel: JGOBarcodeLayerViewModel,
) {
    val state = rememberBarcodeLayerState(viewModel)
    if (state.isVisible) {
        AndroidView(
            factory = { context -> JGOBarcodeView(context) },
            modifier = layerModifier(state, false),
            update = { view -> view.update(state) },
        )
    }
}

/**
 * With no repeat, one AsyncImage fills the layer box; any other repeat mode tiles the picture
 * through RepeatedImage instead.
 */
@Composable
fun ImageLayer(
    viewModel: JGOImageLayerViewModel,
) {
    val state = rememberImageLayerState(viewModel)
    if (state.isVisible) {
        val repeat = state.repeat.value
        if (repeat == JGOImageBox.ImageRepeat.NONE) {
            Box(modifier = layerModifier(state, false)) {
                when (val source = state.source.value) {
                    is JGOUrlImageSource -> AsyncImage(
                        model = source.url,
                        contentDescription = "",
                        modifier = Modifier.fillMaxSize(),
                        alignment = state.position.value.toAlignment(),
                        contentScale = when (state.gravity.value) {
                            // NATURAL draws the bitmap at a fixed factor rather than fitting it;
                            // for example, on a density-3 screen a URL whose scale group reads 2
                            // gives 3 / 2 = 1.5.
                            JGOImageGravity.NATURAL -> FixedScale(
                                naturalImageScale(LocalDensity.current, source.url).toFloat()
                            )
                            JGOImageGravity.COVER -> ContentScale.Crop
                            JGOImageGravity.CONTAIN -> ContentScale.Fit
                            JGOImageGravity.STRETCH -> ContentScale.FillBounds
                        },
                    )
                    is JGOEmptyImageSource -> Unit
                }
            }
        } else {
            // BoxWithConstraints is needed because RepeatedImage works from the incoming
            // constraints.
            BoxWithConstraints(modifier = layerModifier(state, false)) {
                RepeatedImage(state, repeat, constraints)
            }
        }
        // This sits outside the repeat branch, so the natural size is reported in both modes, but
        // only while the layer is visible.
        DetermineNaturalImageSize(state.source.value) { width, height ->
            viewModel.onNaturalSizeDetermined(width, height)
        }
    }
}

@Composable
fun LottieLayer(
    viewModel: JGOLottieLayerViewModel,
) {
    val state = rememberLottieLayerState(viewModel)
    val url = state.url.value
    // Both checks must pass before a composition is even requested, so a blank URL shows nothing
    // and starts no load.
    if (state.isVisible && !url.isNullOrBlank()) {
        val compositionResult = rememberLottieComposition(LottieCompositionSpec.Url(url))
        // Keyed on the properties map, so the property list is rebuilt only when that map changes,
        // not on every progress frame.
        val dynamicProperties = remember(state.properties.value) {
            LottieDynamicProperties(
                state.properties.value.mapNotNull { (key, value) ->
                    // Keys are dot separated key paths ending with the property name.
                    val path = key.split(".")
                    val name = path.lastOrNull() ?: return@mapNotNull null
                    // For example, "Layer 1.Fill 1.Color" yields the key path "Layer 1", "Fill 1"
                    // and the name "Color"; a key with no dot gives an empty key path.
                    val keyPath = KeyPath(*path.dropLast(1).toTypedArray())
                    when (value) {
                        is JGOColorPropertyValue -> {
                            // Only two color property names are mapped; any other name drops that
                            // entry instead of failing the whole list.
                            val property = when (name) {
                                "Color" -> LottieProperty.COLOR
                                "Stroke Color" -> LottieProperty.STROKE_COLOR
                                else -> return@mapNotNull null
                            }
                            LottieDynamicProperty(property, keyPath, value.color.toArgb())
                        }
                        is JGOFloatPropertyValue -> {
                            // Float values likewise accept just two names and silently skip the
                            // rest.
                            val property = when (name) {
                                "Blur Radius" -> LottieProperty.BLUR_RADIUS
                                "Corner Radius" -> LottieProperty.CORNER_RADIUS
                                else -> return@mapNotNull null
                            }
                            LottieDynamicProperty(property, keyPath, value.value)
                        }
                    }
                }
            )
        }
        // Progress is passed as a lambda, so it is read when the animation draws rather than when
        // this function composes.
        LottieAnimation(
            composition = compositionResult.value,
            progress = { state.progress.value },
            modifier = layerModifier(state, false),
            dynamicProperties = dynamicProperties,
        )
        val density = LocalDensity.current
        // Keyed on the URL, so this runs again whenever the animation changes. It waits for
        // the composition to load, then reports its bounds converted from pixels to dp.
        LaunchedEffect(url) {
            val composition = compositionResult.await()
            with(density) {
                // Each size is truncated after the dp conversion, so bounds 300 px wide at density
                // 2 report 150.
                viewModel.onNaturalSizeDetermined(
                    composition.bounds.width().toDp().value.toInt(),
                    composition.bounds.height().toDp().value.toInt(),
                )
            }
        }
    }
}

/**
 * Switches between vertical paging, horizontal paging and a crossfade on the same pagerState; the
 * page-report effect at the end runs whether or not the layer is visible.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PagerLayer(
    viewModel: JGOPagerLayerViewModel,
) {
    val coroutineScope = rememberCoroutineScope()
    // The page count is read through a lambda, so the pager picks up changes to
    // viewModel.pageCount.
    // It starts at the box's current page, which the effect below reports first.
    val pagerState = rememberPagerState(viewModel.initialPage) { viewModel.pageCount }
    // The layer state is built with this composition's coroutine scope and the very pagerState the
    // pagers below render.
    val state = rememberLayerState(viewModel) { JGOPagerState(it, coroutineScope, pagerState) }
    if (state.isVisible) {
        // Only the three listed transitions render; any other value shows nothing while page
        // reporting still runs.
        when (pagerTransition(state.transition.value)) {
            JGOPagerBox.Transition.SLIDE_VERTICAL -> VerticalPager(
                state = pagerState,
                modifier = layerModifier(state, false),
                contentPadding = state.layout?.padding?.toPaddingValues() ?: PaddingValues(0.dp),
            ) { page ->
                PagerPage(viewModel, page)
            }

            JGOPagerBox.Transition.SLIDE_HORIZONTAL -> HorizontalPager(
                state = pagerState,
                modifier = layerModifier(state, false),
                contentPadding = state.layout?.padding?.toPaddingValues() ?: PaddingValues(0.dp),
            ) { page ->
                PagerPage(viewModel, page)
            }

            // The fade mode has no swipe: Crossfade shows only currentPage and animates when it
            // changes, with overscroll effects turned off for its content.
            JGOPagerBox.Transition.FADE -> CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
                Crossfade(targetState = pagerState.currentPage, modifier = layerModifier(state, false)) { page ->
                    PagerPage(viewModel, page)
                }
            }

            else -> Unit
        }
    }
    // Keyed on the view model, so collection lasts as long as it does; snapshotFlow emits the
    // current page first and then only on changes.
    LaunchedEffect(viewModel) {
        snapshotFlow { pagerState.currentPage }.collect { page ->
            viewModel.onPageSelected(page)
        }
    }
}

@Composable
fun SignatureLayer(
    viewModel: JGOSignatureLayerViewModel,
) {
    val context = LocalContext.current
    // Stays null until the AndroidView factory runs, so the save and clear actions given to the
    // layer state do nothing before the pad exists.
    var signaturePad: SignaturePad? by remember { mutableStateOf(null) }
    val state = rememberSignatureLayerState(
        viewModel,
        { signaturePad?.let { saveSignature(context, it) } },
        { signaturePad?.clear() },
    )
    if (state.isVisible) {
        AndroidView(
            factory = { viewContext -> SignaturePad(viewContext, null).also { signaturePad = it } },
            modifier = layerModifier(state, false),
            update = { view -> view.isEnabled = state.isEnabled },
        )
    }
}

@Composable
fun WebLayer(
    viewModel: JGOWebLayerViewModel,
) {
    val state = rememberWebLayerState(viewModel)
    if (state.isVisible) {
        // The factory assigns this variable in the composition that creates the view, and the
        // Unit-keyed effect below, started in that same composition, closes over it.
        var webView: JGOWebView? = null
        AndroidView(
            factory = { context -> JGOWebView(context, viewModel).also { webView = it } },
            modifier = layerModifier(state, false),
            update = { view -> view.update(state) },
        )
        DisposableEffect(Unit) {
            // Destroying the web view when the layer leaves composition, for example on turning
            // invisible, releases its native resources.
            onDispose { webView?.destroy() }
        }
    }
}

/**
 * Only URL sources are shown; pan and zoom reach the view model as a scale plus an offset in dp.
 */
@Composable
fun ZoomableImageLayer(
    viewModel: JGOZoomableImageLayerViewModel,
) {
    val state = rememberZoomableImageLayerState(viewModel)
    if (state.isVisible) {
        Box(modifier = layerModifier(state, false)) {
            val source = state.source.value
            if (source is JGOUrlImageSource) {
                ZoomableImage(
                    modifier = Modifier.fillMaxSize(),
                    source = source.url,
                    onPanZoom = { scale, x, y -> viewModel.onPanZoom(scale, x, y) },
                    onNaturalSizeDetermined = { width, height -> viewModel.onNaturalSizeDetermined(width, height) },
                )
            }
        }
    }
}

/**
 * Gestures update panZoomState and call onPanZoom; the canvas then paints from that state, and the
 * effect reports the starting position once per new state before any gesture.
 */
@Composable
fun ZoomableImage(
    modifier: Modifier,
    panZoomState: PanZoomState,
    onPanZoom: () -> Unit,
) {
    Box(modifier = modifier.panZoom(panZoomState, onPanZoom)) {
        Canvas(modifier = Modifier.fillMaxSize()) {
            // Base tile first, then the detailed tiles for the current scale on top.
            drawTiles(panZoomState, true)
            drawTiles(panZoomState, false)
        }
    }
    LaunchedEffect(panZoomState) {
        onPanZoom()
    }
}

/**
 * The layout step passes constraints through unchanged and places the child at the origin; its
 * only purpose is to hand the measured size to the state.
 */
private fun Modifier.panZoom(
    panZoomState: PanZoomState,
    onPanZoom: () -> Unit,
): Modifier = layout { measurable, constraints ->
    val placeable = measurable.measure(constraints)
    // Measurement runs before drawing, so drawTiles always sees the viewport size of the current
    // layout.
    panZoomState.onViewportMeasured(IntSize(placeable.width, placeable.height))
    layout(placeable.width, placeable.height) {
        placeable.place(0, 0)
    }
}.pointerInput(panZoomState) {
    // Rotation is ignored; each gesture event first transforms the state and then reports it, so
    // listeners see the updated values.
    detectTransformGestures { centroid, pan, zoom, _ ->
        panZoomState.transform(centroid, pan, zoom)
        onPanZoom()
    }
}

@Composable
fun ZoomableImage(
    modifier: Modifier,
    source: String,
    onPanZoom: (Float, Float, Float) -> Unit,
    onNaturalSizeDetermined: (Int, Int) -> Unit,
) {
    // Nothing is composed until both the local file and the PanZoomState are ready.
    val panZoomState = rememberPanZoomState(source) ?: return
    val density = LocalDensity.current
    ZoomableImage(modifier, panZoomState) {
        // The offset is converted from pixels to dp while the scale passes unchanged; an x offset
        // of 90 px at density 3 is reported as 30.
        val offset = panZoomState.offset()
        with(density) {
            onPanZoom(panZoomState.scale(), offset.x.toDp().value, offset.y.toDp().value)
        }
    }
    LaunchedEffect(panZoomState) {
        // Runs once per PanZoomState and reports the image size as stored in the state.
        onNaturalSizeDetermined(panZoomState.imageSize.width, panZoomState.imageSize.height)
    }
}

/**
 * Starts as null and is re-run whenever the source changes; the !! requires AppContainer2.instance
 * to be set and throws otherwise.
 */
@Composable
private fun rememberLocalPathToImage(source: String): State<Path?> {
    // Through the app's image loader, which fetched the picture and keeps it in its disk cache.
    val imageLoader = AppContainer2.instance!!.networkManager.imageLoader
    val context = LocalContext.current
    return produceState<Path?>(null, source) {
        value = loadLocalImagePath(context, imageLoader, source)
    }
}

@Composable
private fun rememberPanZoomState(source: String): PanZoomState? {
    // Returns null until the path is known, and a new path builds a new PanZoomState below.
    val localPath = rememberLocalPathToImage(source).value ?: return null
    val coroutineScope = rememberCoroutineScope()
    return produceState<PanZoomState?>(null, localPath) {
        value = PanZoomState(localPath, coroutineScope, source)
    }.value
}

/**
 * The grid side is 1 for the base tile, otherwise log2(scale / 1.25) truncated plus 1, kept within
 * 1 and the maximum for the fit scale; e.g. a 4000 px image fitted into 1000 px gives fitScale
 * 0.25, a maximum of sqrt(ceil(5)) = 2, and at scale 5 the side is 3 clamped to 2.
 */
fun DrawScope.drawTiles(panZoomState: PanZoomState, baseTileOnly: Boolean) {
    val fitScale = ContentScale.Fit.computeScaleFactor(
        panZoomState.imageSize.toSize(),
        panZoomState.viewportSize().toSize(),
    ).scaleX
    val maxRowSize = sqrt(ceil(1.25f / fitScale)).toInt()
    val rowSize = if (baseTileOnly) {
        1
    } else {
        (log2(panZoomState.scale() / 1.25f).toInt() + 1).coerceIn(1, maxRowSize)
    }
    // The tile scale halves with each step up in grid size: with a maximum of 2, the single base
    // tile uses 2 and the 2 by 2 grid uses 1.
    val tileScale = IntMath.pow(2, maxRowSize - rowSize)

    val imageWidth = panZoomState.imageSize.width * fitScale
    val scaledWidth = (panZoomState.scale() * imageWidth).toDp()
    val imageHeight = panZoomState.imageSize.height * fitScale
    val scaledHeight = (panZoomState.scale() * imageHeight).toDp()
    val viewportWidth = panZoomState.viewportSize().width.toDp()
    // The scaled image is centered in the viewport and then shifted by the scaled offset; with a
    // 1000 px viewport, a fitted width of 1000 px, scale 2 and offset 100, left = 200 + 500 - 1000
    // = -300.
    val left = ((panZoomState.scale() * panZoomState.offset().x).toDp() + (viewportWidth / 2f - scaledWidth / 2f))
        .roundToPx()
    val centeredTop = panZoomState.viewportSize().height.toDp() / 2f - scaledHeight / 2f
    val top = ((panZoomState.scale() * panZoomState.offset().y).toDp() + centeredTop).roundToPx()
    // Each tile covers an equal share of the scaled image, so a 2000 px width split into 2 columns
    // gives 1000 px tiles placed at -300 and 700.
    val tileSize = IntSize(
        (scaledWidth / rowSize.toFloat()).roundToPx(),
        (scaledHeight / rowSize.toFloat()).roundToPx(),
    )
    for (row in 0 until rowSize) {
        for (column in 0 until rowSize) {
            val tileOffset = IntOffset(tileSize.width * column + left, tileSize.height * row + top)
            // Only tiles that intersect the canvas are drawn.
            if (tileOffset.x < size.width &&
                tileOffset.y < size.height &&
                tileOffset.x + tileSize.width >= 0 &&
                tileOffset.y + tileSize.height >= 0
            ) {
                val key = TileKey(column, row, rowSize, tileScale)
                // Tiles are looked up by column, row, grid side and tile scale, so each zoom level
                // has its own entries.
                val tile = panZoomState.tiles[key]
                if (tile == null) {
                    synchronized(panZoomState.tileJobs) {
                        panZoomState.tileJobs[key]
                    }
                }
                if (tile != null) {
                    // The tile bitmap is stretched to the computed tile size whatever its own
                    // pixel size.
                    drawImage(tile, dstOffset = tileOffset, dstSize = tileSize)
                }
            }
        }
    }
}

/**
 * SVGs, detected by file extension or by data URL prefix, keep scale 1; other URLs get screen
 * density divided by the scale read from the first group of a full SCALE_REGEX match, or by 1 when
 * there is no match or number, so density 2.75 with no match gives 2.75.
 */
fun naturalImageScale(density: Density, url: String): Double {
    var scale = 1.0
    if (!url.endsWith(".svg", ignoreCase = true) && !url.startsWith("data:image/svg+xml")) {
        val screenDensity = density.density.toDouble()
        val match = JGOImageUrlPattern.SCALE_REGEX.matchEntire(url)
        if (match != null) {
            val scaleText = match.groupValues.getOrNull(1)
            if (scaleText != null) {
                val fileScale = scaleText.toDoubleOrNull()
                if (fileScale != null) {
                    scale = fileScale
                }
            }
        }
        scale = screenDensity / scale
    }
    return scale
}
