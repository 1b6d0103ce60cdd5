/*
 * Draws the image of an ImageBoxViewState inside a BoxWithConstraints. Only a UrlImageSource is
 * fetched, through the Coil image loader taken from composition. The fetched drawable becomes a
 * bitmap that is either fitted to the box (CONTAIN gravity) or scaled by svgDensityScale. It is
 * then painted with a BitmapShader, and each axis either repeats the bitmap across the box or
 * shows one copy.
 */
package com.calreren.sdk.android.ui.compose

import android.graphics.BitmapShader
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toAndroidTileMode
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntSize
import androidx.core.graphics.drawable.toBitmap
import coil.compose.LocalImageLoader
import coil.request.ImageRequest
import com.calreren.sdk.box.JGOImageBox
import com.calreren.sdk.box.JGOImageGravity
import com.calreren.sdk.box.NullImageSource
import com.calreren.sdk.box.UrlImageSource
import com.calreren.sdk.ui.compose.ImageBoxViewState
import com.calreren.sdk.ui.compose.toAlignment
import kotlin.math.roundToInt

/**
 * Content lambda for the box. state supplies the image, gravity and position, and repeat decides
 * tiling and the canvas size on each axis.
 */
private class ImageLayerBoxContent(
    private val state: ImageBoxViewState,
    private val repeat: JGOImageBox.ImageRepeat,
) : Function3<BoxWithConstraintsScope, Composer, Int, Unit> {
    override fun invoke(box: BoxWithConstraintsScope, composer: Composer, changed: Int) {
        val flags: Int
        // When the caller gave no flags for box, the composer is asked whether box changed: 4
        // means changed and 2 means unchanged.
        if ((changed and 0xE) == 0) {
            if (composer.changed(box)) {
                flags = changed or 4
            } else {
                flags = changed or 2
            }
        } else {
            flags = changed
        }
        // Skips only if the masked flags equal 0x12, which includes the 2 set above for an
        // unchanged box, and the composer permits skipping. A 4 for a changed box always fails the
        // test.
        if ((flags and 0x5B) == 0x12 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val context = composer.consume(LocalContext)
            val density = composer.consume(LocalDensity)
            val imageLoader = LocalImageLoader.current
            val source = state.image.value
            // The replaceable group wraps the branch, so produceState is called in one branch and
            // not in the others without disturbing the slots around it.
            composer.startReplaceableGroup(1870651853)
            val bitmap: State<ImageBitmap?>? =
                when (source) {
                    is UrlImageSource ->
                        produceState<ImageBitmap?>(null) {
                            val request =
                                ImageRequest.Builder(context)
                                    .data(source.url)
                                    .build()
                            // execute suspends inside the produceState coroutine until Coil
                            // returns a result.
                            val result = imageLoader.execute(request)
                            // If the result has no drawable, the value stays null and nothing is
                            // drawn.
                            value =
                                result.drawable?.let {
                                    if (state.gravity.value == JGOImageGravity.CONTAIN) {
                                        with(density) {
                                            // The drawable's intrinsic size and the box's maximum
                                            // constraints, converted to pixels, go to containedIn.
                                            // The size it returns becomes the bitmap size.
                                            IntSize(it.intrinsicWidth, it.intrinsicHeight).containedIn(
                                                IntSize(
                                                    box.maxWidth.roundToPx(),
                                                    box.maxHeight.roundToPx()
                                                ))
                                        }.let { size ->
                                            it.toBitmap(
                                                width = size.width,
                                                height = size.height)
                                        }
                                    } else {
                                        // Provide bitmap appropriately scaled
                                        val scale = svgDensityScale(density, source.url)
                                        // Both intrinsic dimensions are multiplied by the scale
                                        // and rounded to whole pixels. For example, 100x40 at a
                                        // scale of 2.5 gives a 250x100 bitmap.
                                        it.toBitmap(
                                            width = (it.intrinsicWidth * scale).roundToInt(),
                                            height = (it.intrinsicHeight * scale).roundToInt())
                                    }.asImageBitmap()
                                }
                        }
                    is NullImageSource -> null
                    null -> null
                }
            composer.endReplaceableGroup()
            // The value is null while loading, and for NullImageSource or a null source, so the
            // layer draws nothing in those cases.
            val bitmapValue = bitmap?.value
            if (bitmapValue != null) {
                val boxModifier: Modifier = Modifier
                val alignment = state.position.value.toAlignment()
                val alignedBox = with(box) { boxModifier.align(alignment) }
                // Repeating on x fills the width. Otherwise the canvas is exactly one bitmap wide:
                // 300 px at density 2 gives 150.dp.
                val widthModifier = if (repeat.repeatX) alignedBox.fillMaxWidth() else alignedBox.width(with(density) { bitmapValue.width.toDp() })
                // The same rule applies on the y axis, using the bitmap height.
                val finalModifier = if (repeat.repeatY) widthModifier.fillMaxHeight() else widthModifier.height(with(density) { bitmapValue.height.toDp() })
                Canvas(
                    modifier = finalModifier,
                    onDraw = {
                        val paint =
                            androidx.compose.ui.graphics.Paint()
                                .asFrameworkPaint()
                                .apply {
                                    isAntiAlias = true
                                    // Decal leaves the area beyond the bitmap empty on an axis
                                    // that does not repeat.
                                    val tileX = if (repeat.repeatX) TileMode.Repeated else TileMode.Decal
                                    val tileY = if (repeat.repeatY) TileMode.Repeated else TileMode.Decal
                                    // The shader has no local matrix, so tiles start at the
                                    // canvas's top-left corner. Alignment comes only from where
                                    // the modifier places the canvas.
                                    shader =
                                        BitmapShader(
                                            bitmapValue.asAndroidBitmap(),
                                            tileX.toAndroidTileMode(),
                                            tileY.toAndroidTileMode())
                                }

                        drawIntoCanvas {
                            // drawPaint fills the whole canvas, so the shader's tile modes decide
                            // what shows outside the single bitmap.
                            it.nativeCanvas.drawPaint(paint)
                            paint.reset()
                        }
                    })
            } }
    }
}
