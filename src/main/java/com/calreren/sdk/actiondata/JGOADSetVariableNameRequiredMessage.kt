package com.calreren.sdk.actiondata

/**
 * Shared stateless message for a missing variable name.
 */
internal object JGOADSetVariableNameRequiredMessage : () -> String {
    override fun invoke() = "Variable name is required"
}
