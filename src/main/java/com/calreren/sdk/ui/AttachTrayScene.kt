/*
 * Hands the tray scene, or null, to the Compose view state.
 */
package com.calreren.sdk.ui

import com.calreren.sdk.android.ui.compose.ComposeAppViewState

public class AttachTrayScene(private val view: ViewHost) : suspend (TraySceneViewModel?) -> Unit by {
    (view as ComposeAppViewState).setTrayScene(it)
}
