/*
 * Clears the held pad and sets its cleared flag; while the reference is still null, calling it
 * does nothing.
 */
package com.calreren.sdk.android.ui.compose

import kotlin.jvm.internal.Ref
import signature.SignatureCanvas

internal class SignatureClearAction(val pad: Ref.ObjectRef<SignatureCanvas?>) : (() -> Unit) {
    override fun invoke() {
        val p = pad.element
        if (p != null) {
            p.clearSignature()
            p.cleared = true
        }
    }
}
