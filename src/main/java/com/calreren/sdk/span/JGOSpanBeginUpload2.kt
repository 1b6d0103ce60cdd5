/*
 * Lazily builds a log message naming the file URI and target endpoint.
 */
package com.calreren.sdk.span

@Suppress("ClassName")
internal class JGOSpanBeginUpload2(
    private val fileUri: String,
    private val endpointUrl: String,
): () -> String {
    override fun invoke() = "Uploading $fileUri to $endpointUrl"
}
