/*
 * Returns a constant message text reporting that native sharing is used.
 */
package com.calreren.sdk.android

internal object UsingNativeShareMessage : () -> String {
    override fun invoke() = "Using native share"
}
