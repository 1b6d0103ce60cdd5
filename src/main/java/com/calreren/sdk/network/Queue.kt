package com.calreren.sdk.network

import com.calreren.sdk.android.withLock
import com.calreren.sdk.android.MutexLock
import com.calreren.sdk.box.IncludedBox
import com.calreren.sdk.box.Scene
import com.calreren.sdk.box.SceneId

/**
 * tracks the templates that scenes depend on and which of them are not in the cache yet
 */
internal class Queue(
    private val queue: JGOScenePrefetchQueue,
) {
    /**
     * Template ids that the repository could not return, i.e. not cached yet. Searches add to it,
     * the prefetch queue removes from it, and it persists across searches. Access it only while
     * holding lock.
     */
    @JvmField val unresolvedTemplates = HashSet<SceneId>()

    /**
     * template ids already visited by the current search
     */
    @JvmField internal val visitedTemplates = HashSet<SceneId>()

    /**
     * Guards both sets. JGOScenePrefetchQueue also takes this lock whenever it reads or changes
     * unresolvedTemplates.
     */
    @JvmField internal val lock = MutexLock()

    /**
     * starts a new search for the templates that the scene and its children depend on
     */
    suspend fun addScenes(scene: Scene) {
        lock.withLock {
            // Only the visited set is reset, so a new search looks up every template again. Ids
            // left unresolved by earlier searches stay queued.
            visitedTemplates.clear()
            addDependenciesFromScene(scene, 0)
        }
    }

    private suspend fun addDependenciesFromScene(scene: Scene, depth: Int) {
        // Depth counts child-scene levels, so a search from depth 0 covers the scene and three
        // levels of children below it.
        if (depth > MAX_SCENE_SEARCH_DEPTH) return

        val templateId = scene.templateId
        if (templateId in queue.dependencyTracker.visitedTemplates) return

        addDependenciesFromTemplateId(templateId, 0)
        when (val rootBox = scene.rootBox) {
            is IncludedBox -> {
                rootBox.includedScene()?.let {
                    addDependenciesFromTemplateId(it.templateId, 0)
                }
            }
            else -> {
                // nothing to do here
            }
        }

        for (childScene in scene.childScenes) {
            addDependenciesFromScene(childScene, depth + 1)
        }
    }

    private suspend fun addDependenciesFromTemplateId(sceneId: SceneId?, depth: Int) {
        // Checking the visited set before recursing keeps dependency cycles from looping. Chains
        // of template dependencies stop after depth 3.
        if (depth > MAX_SCENE_SEARCH_DEPTH || sceneId == null || sceneId in visitedTemplates) {
            return
        }
        visitedTemplates.add(sceneId)

        // A null result marks the template as missing from the cache and queues it for download.
        val template = queue.sceneRepository.retrieveSceneTemplate(sceneId)
        if (template == null) {
            unresolvedTemplates.add(sceneId)
        } else {
            val dependencies = queue.dependencyGraph.getDependencies(template)
            dependencies.second.forEach { dependency ->
                addDependenciesFromTemplateId(dependency, depth + 1)
            }
        }
    }

    private companion object {
        const val MAX_SCENE_SEARCH_DEPTH = 3
    }
}
