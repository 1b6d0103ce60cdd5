package com.calreren.sdk.android

/**
 * Builds, on demand, a log message naming the download URI and its target filename.
 */
private class DownloadStartMessage(
    private val uri: String,
    private val filename: String,
) : () -> String {
    override fun invoke(): String = "Downloading $uri to $filename"
}
