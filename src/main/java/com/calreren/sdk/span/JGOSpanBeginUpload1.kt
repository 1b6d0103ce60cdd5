/*
 * Lazily supplies a fixed log message saying a file URI is required.
 */
package com.calreren.sdk.span

@Suppress("ClassName")
internal class JGOSpanBeginUpload1: () -> String {
    override fun invoke() = "File URI is required"
}
