package androidx.compose.material.fork

import androidx.compose.material.DrawerValue
import androidx.compose.material.ExperimentalMaterialApi

/** The value the drawer rests at. */
@OptIn(ExperimentalMaterialApi::class)
val DrawerState.currentValue: DrawerValue
    get() = state.currentValue as DrawerValue

/** The drawer's horizontal offset in pixels: 0 when open, minus its width when closed. */
@OptIn(ExperimentalMaterialApi::class)
val DrawerState.offset: Float
    get() = state.offset.value as Float

/** Animates the drawer open with DrawerAnimationSpec; suspends until it settles. */
@OptIn(ExperimentalMaterialApi::class)
suspend fun DrawerState.open() {
    state.animateTo(DrawerValue.Open, DrawerAnimationSpec)
}

