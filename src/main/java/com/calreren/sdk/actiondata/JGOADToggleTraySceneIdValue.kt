/*
 * Returns the SceneId given at construction on every call.
 */
package com.calreren.sdk.actiondata

import com.calreren.sdk.box.SceneId

internal class JGOADToggleTraySceneIdValue(
    private val sceneId: SceneId,
) : () -> SceneId {
    override fun invoke() = sceneId
}
