/*
 * Passes each theme source to the Compose view state as its root.
 */
package com.calreren.sdk.ui

import com.calreren.sdk.android.ui.compose.ComposeAppViewState

public class AttachRoot(private val view: ViewHost) : suspend (SystemBarThemeSource) -> Unit by {
    (view as ComposeAppViewState).setRoot(it)
}
