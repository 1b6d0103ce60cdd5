/*
 * Reads the tray size from action param slot 1 on each call, using 200 when that slot gives no
 * float.
 */
package com.calreren.sdk.actiondata

import com.calreren.sdk.actiondata.asFloat

internal class JGOADToggleTraySizeProvider(
    private val params: ActionParams,
) : () -> Float {
    override fun invoke(): Float {
        return params.createAction(1).asFloat() ?: 200f
    }
}
