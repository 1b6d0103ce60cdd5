/*
 * Wraps the FormSubmitBox fixed at construction into BoxTimeoutParams with a null timeout on each
 * call.
 */
package com.calreren.sdk.actiondata

import com.calreren.sdk.box.FormSubmitBox

internal class JGOADSubmitFormBoxParamsProvider(
    private val box: FormSubmitBox,
) : () -> BoxTimeoutParams {
    override fun invoke(): BoxTimeoutParams {
        return BoxTimeoutParams(box, null)
    }
}
