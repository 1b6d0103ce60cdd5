/*
 * Creates a JGOWebView that fills its parent, makes the view model its listener, and swaps the new
 * view into the shared reference, destroying whatever view the reference held before.
 */
package com.calreren.sdk.android.ui.compose

import android.content.Context
import kotlin.jvm.internal.Ref

internal class WebViewFactory(val viewModel: com.calreren.sdk.ui.SceneRootBox, val webview: Ref.ObjectRef<com.calreren.sdk.android.ui.view.JGOWebView?>) : ((Context) -> com.calreren.sdk.android.ui.view.JGOWebView) {
    override fun invoke(ctx: Context): com.calreren.sdk.android.ui.view.JGOWebView {
        return com.calreren.sdk.android.ui.view.JGOWebView(ctx).apply {
            layoutParams = android.view.ViewGroup.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
            )
            // The view model receives this view's listener callbacks.
            listener = viewModel
            // Destroy the previous instance before it is replaced.
            webview.element?.destroy()
            // WebDisposableEffect and later factory calls now see this view through the shared
            // reference.
            webview.element = this
        }
    }
}
