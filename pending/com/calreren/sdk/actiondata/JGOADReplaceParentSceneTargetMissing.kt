package com.calreren.sdk.actiondata

import com.calreren.sdk.box.params.NavStackEntry

internal class ReplaceParentSceneTargetMissing(
    private val sceneData: NavStackEntry
): () -> String {
    /**
     * sceneData is rendered through its toString each time this is invoked.
     */
    override fun invoke() = "replaceParentScene($sceneData): Target box not found"
}
