/*
 * Forwards the tray's boolean state to the Compose view state.
 */
package com.calreren.sdk.ui

import com.calreren.sdk.android.ui.compose.ComposeAppViewState

public class AttachTrayState(private val view: ViewHost) : suspend (Boolean) -> Unit by {
    (view as ComposeAppViewState).setTrayState(it)
}
