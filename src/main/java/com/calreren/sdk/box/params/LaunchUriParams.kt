package com.calreren.sdk.box.params

import com.calreren.sdk.box.ContentId
import com.calreren.sdk.box.SceneId
import com.calreren.sdk.network.models.ExpressionEntry

/**
 * What it takes to open a scene: the scene, the content it shows, how it comes in and the
 * parameters handed to it.
 */
public data class LaunchUriParams(
    public val sceneId: SceneId,
    override val contentId: ContentId?,
    override val transition: JGOTransition?,
    override val params: ExpressionEntry?,
) : NavStackEntry {
    override val templateId: SceneId get() = sceneId

    /** The scene to open, as the launch URI callers name it. */
    public val scene: SceneId get() = sceneId
}
