/*
 * Starts a form submission through the form submitter, using the box and timeout produced by a
 * supplier that is called at perform time. The secondary constructor fixes the supplier to the
 * given box with no timeout, and a null box is logged and skipped.
 */
package com.calreren.sdk.actiondata

import com.calreren.sdk.box.FormSubmitBox

internal class JGOADSubmitForm(
    val formSupplier: () -> BoxTimeoutParams
) : ActionPerformer {

    constructor(box: FormSubmitBox) : this(object : () -> BoxTimeoutParams {
        override fun invoke(): BoxTimeoutParams = BoxTimeoutParams(box, null)
    })

    override suspend fun perform(ctx: ActionContext) {
        val form = formSupplier()
        val box = form.box
        if (box == null) {
            ctx.logger.error("JGOADForm") { "Submitting a form needs a box" }
            return
        }
        ctx.formSubmitter.startSubmit(
            box = box,
            ctx = ctx,
            items = null,
            durationOps = form.timeout
        )
    }

    override fun toString(): String = "SUBMIT_FORM"

    companion object
}
