/*
 * Message supplier reporting that replaceParentScene found no target box, with the launch
 * parameters shown through their toString.
 */
package com.calreren.sdk.actiondata

import com.calreren.sdk.box.params.LaunchUriParams

internal class ReplaceParentSceneTargetMissing(
    private val sceneData: LaunchUriParams
): () -> String {
    override fun invoke() = "replaceParentScene($sceneData): Target box not found"
}
