package com.calreren.sdk.android.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebView
import android.webkit.WebViewClient
import com.calreren.sdk.box.params.JGONodeAttributeKey
import com.calreren.sdk.ui.JGOWebLayerViewModel
import com.calreren.sdk.ui.compose.ContentComposeState
import com.calreren.sdk.android.ui.compose.load
import com.calreren.sdk.android.ui.compose.webviewDestination

/**
 * The web page of a web view box: loads the box's include URL (with its request method, post
 * data and headers), and loads again when that URL changes. Links open inside the view.
 */
@SuppressLint("SetJavaScriptEnabled")
class JGOWebView(context: Context, private val viewModel: JGOWebLayerViewModel) : WebView(context) {
    private var loadedUrl: String? = null

    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        webViewClient = WebViewClient()
    }

    /** Loads the box's include URL when it is not the one shown. */
    fun update(state: ContentComposeState) {
        val url = (state.content.value as? String)
            ?: viewModel.box.getAttribute(JGONodeAttributeKey.WEBVIEWBOX_INCLUDE_URL)?.evaluate()?.toString()
        if (!url.isNullOrBlank() && url != loadedUrl) {
            loadedUrl = url
            load(webviewDestination(viewModel.box, url))
        }
    }
}
