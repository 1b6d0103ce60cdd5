/*
 * Each time it runs, copies the state's current content value into the web view's destination.
 */
package com.calreren.sdk.android.ui.compose

import com.calreren.sdk.ui.compose.ContentComposeState

internal class WebDestinationUpdater(val state: ContentComposeState) : ((com.calreren.sdk.android.ui.view.JGOWebView) -> Unit) {
    override fun invoke(view: com.calreren.sdk.android.ui.view.JGOWebView) {
        view.destination = state.content.value
    }
}
