/*
 * Lazily builds a log message naming the file URI and the upload error.
 */
package com.calreren.sdk.span

@Suppress("ClassName")
internal class JGOSpanBeginUpload34(
    private val fileUri: String,
    private val e: Throwable,
): () -> String {
    override fun invoke() = "Error uploading $fileUri: $e"
}
