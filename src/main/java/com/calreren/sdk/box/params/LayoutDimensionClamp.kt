/*
 * Clamps layout dimensions to the range from zero up to kMagicLayoutDimensionMax.
 */
package com.calreren.sdk.box.params

private const val kMagicLayoutDimensionMax = 65535.75f

internal object LayoutDimensionClamp : (Float) -> Float {
    override fun invoke(it: Float): Float = it.coerceIn(0f, kMagicLayoutDimensionMax)
}
