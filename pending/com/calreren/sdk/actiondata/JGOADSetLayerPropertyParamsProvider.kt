package com.calreren.sdk.actiondata

import com.google.android.gms.wearable.internal.f_2
import com.calreren.sdk.box.params.JGONodeAttributeKey
import com.calreren.sdk.box.Box
import coil.a_2
import converters.asString

internal class JGOADSetLayerPropertyParamsProvider(
    private val params: ActionParams
) : () -> SetLayerPropertyParams {
    override fun invoke(): SetLayerPropertyParams {
        // Argument 0 is the box; null passes the cast, any non-Box value throws.
        val box = params.createAction(0).`get`(f_2.d)
        // Arguments 1 and 2 give the property key and the value.
        return SetLayerPropertyParams(
            targetBox = box as Box?,
            targetBoxProperty = JGONodeAttributeKey.parseKey(params.createAction(1).asString),
            value = params.createAction(2).`get`(a_2.n)
        )
    }
}
