package com.calreren.sdk.actiondata

internal class JGOADSetVariableSceneMissingVariableMessage(
    private val owner: JGOADSetVariable,
    private val varName: String,
) : () -> String {
    /**
     * Reads the scene id from owner only when the message is built.
     */
    override fun invoke() =
        "Scene ${owner.params.box.causeType.id} doesn't contain variable named '$varName'"
}
