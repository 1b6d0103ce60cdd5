/*
 * Message supplier reporting that replaceParentScene found no ready template for the given launch
 * parameters.
 */
package com.calreren.sdk.actiondata

import com.calreren.sdk.box.params.LaunchUriParams

internal class ReplaceParentSceneTemplateMissing(
    private val sceneData: LaunchUriParams
): () -> String {
    override fun invoke() = "replaceParentScene($sceneData): Ready template not found"
}
