/*
 * Builds BoxTimeoutParams from action params, taking the box from slot 0 and a timeout in seconds
 * from slot 1.
 */
package com.calreren.sdk.actiondata

import com.calreren.sdk.actiondata.asBox
import com.calreren.sdk.box.Box
import com.calreren.sdk.box.FormSubmitBox
import com.calreren.sdk.actiondata.asInt
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal class JGOADSubmitFormTimeoutParamsProvider(
    private val params: ActionParams,
) : () -> BoxTimeoutParams {
    override fun invoke(): BoxTimeoutParams {
        // Falls back to the params' own box when slot 0 gives none.
        val box = params.createAction(0).asBox() ?: params.box
        // A box that isn't a FormSubmitBox becomes null; slot 1 of 5 gives 5 seconds, and no int
        // gives a null timeout.
        return BoxTimeoutParams(
            box as? FormSubmitBox,
            params.createAction(1).asInt()?.toDuration(DurationUnit.SECONDS),
        )
    }
}
