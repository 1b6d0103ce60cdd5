package com.calreren.sdk.actiondata

import com.calreren.sdk.box.ActionRunner
import converters.asActionRunner

internal class JGOADToggleTrayContentProvider(
    private val params: ActionParams,
) : () -> ActionRunner? {
    override fun invoke(): ActionRunner? {
        // Argument 3 holds the content runner; the result may be null.
        return params.createAction(3).asActionRunner
    }
}
