/*
 * Builds, on each call, text naming the chosen value, e.g. "Selected: a.pdf".
 */
package com.calreren.sdk.actiondata

internal class JGOADSelectDocumentSelectedMessage(
    private val value: String
): () -> String {
    override fun invoke() = "Selected: $value"
}
