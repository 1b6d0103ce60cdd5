/*
 * Builds SetLayerPropertyParams from a box, property name and value fixed at construction; the
 * name is parsed into a key on each invoke, and a null box is passed through as is.
 */
package com.calreren.sdk.actiondata

import com.calreren.sdk.box.Box
import com.calreren.sdk.box.params.JGONodeAttributeKey

internal class JGOADSetLayerPropertyTargetParamsProvider(
    private val targetBox: Box?,
    private val targetBoxProperty: String,
    private val value: Any?
) : () -> SetLayerPropertyParams {
    override fun invoke(): SetLayerPropertyParams {
        return SetLayerPropertyParams(
            targetBox,
            JGONodeAttributeKey.parseKey(targetBoxProperty),
            value
        )
    }
}
