/*
 * Builds SetLayerPropertyParams from action params, reading slot 0 as the box, slot 1 as a
 * property name parsed by JGONodeAttributeKey.parseKey, and slot 2 as an expression entry.
 */
package com.calreren.sdk.actiondata

import com.calreren.sdk.actiondata.asBox
import com.calreren.sdk.box.params.JGONodeAttributeKey
import com.calreren.sdk.box.Box
import com.calreren.sdk.actiondata.asExpressionEntry
import com.calreren.sdk.actiondata.asString

internal class JGOADSetLayerPropertyParamsProvider(
    private val params: ActionParams
) : () -> SetLayerPropertyParams {
    /**
     * Reads the params again on every call, so each invoke returns a new SetLayerPropertyParams.
     */
    override fun invoke(): SetLayerPropertyParams {
        val box = params.createAction(0).asBox()
        return SetLayerPropertyParams(
            box,
            JGONodeAttributeKey.parseKey(params.createAction(1).asString()),
            params.createAction(2).asExpressionEntry()
        )
    }
}
