/*
 * Bundles a nav stack entry, transition and template so that one scene execution can be held and
 * then run later as a single suspend call on the renderer.
 */
package com.calreren.sdk.ui.tasks

import com.calreren.sdk.box.Scene
import com.calreren.sdk.box.SceneTemplate
import com.calreren.sdk.box.params.JGOTransition
import com.calreren.sdk.box.params.NavStackEntry

internal class ExecuteSceneTask(
    private val renderer: JGORootSceneRenderer,
    private val sceneData: NavStackEntry,
    private val transition: JGOTransition,
    private val template: SceneTemplate
) {
    /**
     * Suspends until the renderer returns the Scene. Nothing is caught here, so any exception from
     * the renderer reaches the caller unchanged.
     */
    suspend fun run(): Scene {
        return renderer.executeInBackground(sceneData, transition, template)
    }
}
