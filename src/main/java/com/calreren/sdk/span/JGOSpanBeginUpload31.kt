/*
 * Lazily builds the log message for a file whose contents could not be read.
 */
package com.calreren.sdk.span

@Suppress("ClassName")
internal class JGOSpanBeginUpload31(
    private val fileUri: String,
): () -> String {
    override fun invoke() = "Error reading $fileUri"
}
