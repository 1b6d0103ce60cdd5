/*
 * Creates a TapDetectView that fills its parent, with a draw callback that forwards to the view
 * model's onDraw.
 */
package com.calreren.sdk.android.ui.compose

import android.content.Context
import com.calreren.sdk.ui.Selectable
import kotlin.jvm.internal.Ref
import signature.SignatureCanvas

internal class SignatureViewFactory(
    val viewModel: Selectable,
    val pad: Ref.ObjectRef<SignatureCanvas?>,
) : (Context) -> TapDetectView {
    override fun invoke(ctx: Context): TapDetectView {
        return TapDetectView(ctx, SignatureOnDrawReference(viewModel)).apply {
            layoutParams = android.view.ViewGroup.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
            )
            // SignatureClearAction and SignatureCapture read this same reference, so they see null
            // until this factory has run.
            pad.element = this
        }
    }
}
