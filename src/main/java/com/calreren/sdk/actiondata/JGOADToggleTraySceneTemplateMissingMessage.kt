/*
 * Supplies, only when invoked, the fixed text for a missing scene template ID.
 */
package com.calreren.sdk.actiondata

internal object JGOADToggleTraySceneTemplateMissingMessage : () -> String {
    override fun invoke() = "Missing scene template ID"
}
