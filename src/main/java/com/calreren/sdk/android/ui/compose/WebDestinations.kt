package com.calreren.sdk.android.ui.compose

import android.webkit.WebView
import com.calreren.sdk.box.Box
import com.calreren.sdk.box.JGOWebviewBox
import com.calreren.sdk.box.`JGOWebviewBox$Destination$Method`
import com.calreren.sdk.box.WebviewDestination

/**
 * Where a web view box asks its view to go: [url] with the box's request method (POST when it
 * says so in any case, else GET), post data and headers ("Name: value" lines).
 */
fun webviewDestination(box: Box, url: String): WebviewDestination {
    val webBox = box as JGOWebviewBox
    val method = if (webBox.requestMethod.evaluate()?.toString().equals("POST", ignoreCase = true)) {
        `JGOWebviewBox$Destination$Method`.POST
    } else {
        `JGOWebviewBox$Destination$Method`.GET
    }
    val headers = webBox.requestHeaders.evaluate()?.toString().orEmpty().lines()
        .filter { ':' in it }
        .associate { it.substringBefore(':').trim() to it.substringAfter(':').trim() }
    return WebviewDestination(url, method, webBox.postData.evaluate()?.toString(), headers)
}

/** Loads [destination]: a POST sends its post data, a GET asks with its headers. */
@Suppress("UNCHECKED_CAST")
fun WebView.load(destination: WebviewDestination) {
    if (destination.method == `JGOWebviewBox$Destination$Method`.POST) {
        postUrl(destination.url, destination.postData.orEmpty().toByteArray())
    } else {
        loadUrl(destination.url, destination.headers as Map<String, String>)
    }
}
