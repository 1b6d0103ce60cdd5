/*
 * Builds, when invoked, text naming the scene's template ID and the missing variable; the owner's
 * box, node and scene are read at that moment.
 */
package com.calreren.sdk.actiondata

internal class JGOADSetVariableSceneMissingVariableMessage(
    private val owner: SetVariableAction,
    private val varName: String,
) : () -> String {
    override fun invoke() =
        "Scene ${owner.params.box.node.scene.templateId} doesn't contain variable named '$varName'"
}
