/*
 * Builds a fresh root Scene from a template and content id, with empty state and no launch params.
 * It then installs that Scene on the renderer's tray on the main dispatcher, sized and anchored by
 * the Toggle when one is given.
 */
package com.calreren.sdk.ui.tasks

import com.calreren.sdk.box.ContentId
import com.calreren.sdk.box.Scene
import com.calreren.sdk.box.SceneTemplate
import com.calreren.sdk.ui.setRootScene
import kotlinx.coroutines.withContext

internal class RenderTrayTask(
    private val renderer: JGOTrayRenderer
) {
    suspend fun run(
        renderMode: Toggle?,
        sceneTemplate: SceneTemplate,
        contentId: ContentId?
    ) {
        // When renderMode is null, both toggle and size are null, so setRootScene gets a null
        // height and a null edge.
        val toggle = renderMode as? Toggle
        val size = toggle?.size
        val newRootScene = Scene(
            sceneTemplate = sceneTemplate,
            templateId = sceneTemplate.id,
            contentId = contentId,
            boxRuntime = renderer.boxSpec,
            systemBars = renderer.rootLayoutSpec,
            sceneState = emptyMap(),
            launchParams = null,
        )
        // The Scene is built on the caller's dispatcher, and only the tray update moves to the
        // main thread. Run returns once that update finishes.
        withContext(renderer.executor.mainDispatcher) {
            renderer.tray.setRootScene(
                scene = newRootScene,
                height = size,
                edge = toggle?.edge
            )
        }
    }
}
