package com.calreren.sdk.ui

import com.calreren.sdk.android.ui.compose.ComposeAppViewState

/**
 * Forwards loading indicator state to the Compose view.
 */
public class AttachLoadingIndicator(private val view: ViewHost) : suspend (OverlayState) -> Unit by {
    (view as ComposeAppViewState).setLoadingIndicator(it)
}
