package com.calreren.sdk.android

internal class ScenePixelDensityProvider(
    private val display: JGOAndroidDisplay,
) : () -> Float {
    /**
     * Returns the display's cached scale, or the application's display-metrics density when
     * nothing is cached.
     */
    override fun invoke(): Float =
        display.cachedScale
                ?: display.application.resources.displayMetrics.density
}
