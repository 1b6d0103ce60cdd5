/*
 * Supplies a DisposableEffect callback that ignores its scope and passes v0_2 the shared web view
 * reference object (the one WebViewFactory fills) together with the constant 10.
 */
package com.calreren.sdk.android.ui.compose

import androidx.compose.animation.core.v0_2
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import kotlin.jvm.internal.Ref

internal class WebDisposableEffect(val webview: Ref.ObjectRef<com.calreren.sdk.android.ui.view.JGOWebView?>) : (DisposableEffectScope) -> DisposableEffectResult {
    // Disposal result bound to the held web view reference.
    override fun invoke(disposableEffectScope: DisposableEffectScope): DisposableEffectResult = v0_2(webview, 10)
}
