@file:JvmName("JGOMainComposeLayoutParts")

package com.calreren.sdk.android.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.height
import androidx.compose.material.fork.DrawerState
import androidx.compose.material.fork.ModalDrawerWrapContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope

// The Compose calls of JGOMainComposeLayout whose parameters are inline classes (Color, Dp,
// Constraints), which Java cannot name.

/** Color.White and Color.Black as the longs that [background] takes. */
@JvmField
val WHITE: Long = Color.White.value.toLong()

@JvmField
val BLACK: Long = Color.Black.value.toLong()

fun background(modifier: Modifier, color: Long): Modifier = modifier.background(Color(color.toULong()))

fun height(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)

/** The scope's maximum width (high 32 bits) and height (low 32 bits) in pixels. */
fun maxSize(scope: BoxWithConstraintsScope): Long =
    (scope.constraints.maxWidth.toLong() shl 32) or (scope.constraints.maxHeight.toLong() and 0xFFFFFFFFL)

/** The modal drawer holding [drawerContent] over [content], sized to its content. */
@Composable
fun drawer(drawerState: DrawerState, drawerContent: @Composable () -> Unit, content: @Composable () -> Unit) =
    ModalDrawerWrapContent(drawerContent = { drawerContent() }, drawerState = drawerState, content = content)

/** [px] pixels in dp under [density]. */
fun toDp(density: Density, px: Int): Float = with(density) { px.toDp().value }

/** A coroutine scope bound to the calling composition. */
@Composable
fun rememberScope(): CoroutineScope = rememberCoroutineScope()
