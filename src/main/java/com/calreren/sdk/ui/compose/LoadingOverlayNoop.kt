/*
 * Callback that does nothing when invoked; one shared instance serves every caller.
 */
package com.calreren.sdk.ui.compose

private object LoadingOverlayNoop : () -> Unit {
    override fun invoke() {}
}
