/*
 * Lazily builds a log message with the upload's transaction status, which may be null.
 */
package com.calreren.sdk.span

@Suppress("ClassName")
internal class JGOSpanBeginUpload33(
    private val transactionStatus: Int?,
): () -> String {
    override fun invoke() = "Uploaded, transactionStatus: $transactionStatus"
}
