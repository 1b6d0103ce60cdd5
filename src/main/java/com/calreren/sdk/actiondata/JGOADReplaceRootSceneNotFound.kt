/*
 * Message supplier reporting the action's contentId as a property that was not found.
 */
package com.calreren.sdk.actiondata

internal class ReplaceRootSceneNotFound(
    private val action: ReplaceRootSceneActionData
): () -> String {
    override fun invoke(): String = "Property not found: ${action.contentId}"
}
