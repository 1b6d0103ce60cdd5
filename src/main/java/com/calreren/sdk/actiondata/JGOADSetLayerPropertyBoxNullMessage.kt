/*
 * Supplies, only when invoked, the fixed text reporting a null target box.
 */
package com.calreren.sdk.actiondata

internal object JGOADSetLayerPropertyBoxNullMessage : () -> String {
    override fun invoke() = "Target box is null"
}
