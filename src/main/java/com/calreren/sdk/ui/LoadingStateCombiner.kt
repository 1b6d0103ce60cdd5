/*
 * Hides the loading overlay during splash, and any other theme source leaves it unchanged.
 */
package com.calreren.sdk.ui

public class LoadingStateCombiner : suspend (OverlayState, SystemBarThemeSource) -> OverlayState by { overlay, themeSource ->
    when (themeSource) {
        is SplashConfig -> HiddenState.instance
        else -> overlay
    }
}
