/*
 * Fetches a scene template and, recursively, every scene it depends on. Valid stored copies are
 * reused, and anything else is downloaded through the network queue and stored. Each step records
 * its Result in a map keyed by SceneId that is shared across the recursion, so a scene is visited
 * once per call. fetchSceneForRendering adds a loading overlay and an error dialog around this,
 * and isSceneReadyToRender checks the same tree without downloading.
 */
package com.calreren.sdk.network

import com.calreren.sdk.box.JGOSceneTemplate
import com.calreren.sdk.box.SceneId
import com.calreren.sdk.box.SceneTemplate
import com.calreren.sdk.box.params.JGONodeAttributeKey
import com.calreren.sdk.box.params.NodeAttributeValue
import com.calreren.sdk.infra.ReportedError
import com.calreren.sdk.infra.Logger3
import com.calreren.sdk.network.models.JGOSceneModel
import com.calreren.sdk.parsers.JsonParser
import com.calreren.sdk.parsers.ModelWithJson
import com.calreren.sdk.persistent.JGOSceneRepository
import com.calreren.sdk.ui.Dialogs
import com.calreren.sdk.ui.Message
import com.calreren.sdk.ui.OverlayManager
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.withContext

internal class JGOSceneDownloader(
    private val logger: Logger3,
    private val networkQueue: NetworkQueue,
    private val loading: OverlayManager,
    private val dialogs: Dialogs,
    private val persistentStore: JGOSceneRepository,
    internal val dependencyAnalyzer: JGOSceneDependencyAnalyzer,
) {
    /**
     * Only JGONetworkError is caught, and other exceptions from the request propagate. A null
     * response, an unsuccessful one or one without data becomes a failure Result.
     */
    suspend fun downloadScene(sceneId: SceneId): Result<SceneTemplate> {
        val response = try {
            // Passing the SupervisorJob as context makes the request its child, so cancelRequests
            // can cancel it; the resulting CancellationException is not caught here.
            withContext(coroutineScope) {
                networkQueue.requestScene(sceneId).await()
            }
        } catch (err: JGONetworkError) {
            logger.error(DOWNLOADER_TAG, null) { "Failed to download scene $sceneId: $err" }
            return Result.failure(err)
        }

        return when {
            response == null -> Result.failure(RuntimeException("Null response"))
            !response.success -> Result.failure(RuntimeException("Response.success == false"))
            response.data == null -> Result.failure(RuntimeException("Response.data == null"))
            else -> {
                try {
                    // The model is stored together with its JSON re-encoding. An
                    // IllegalArgumentException from storing is reported as a content error.
                    Result.success(persistentStore.storeScene(sceneId, ModelWithJson(response.data, JsonParser.json.encodeToString(JGOSceneModel.serializer(), response.data))))
                } catch (err: IllegalArgumentException) {
                    logger.reportError(ReportedError.Severity.CONTENT, err)
                    Result.failure(err)
                }
            }
        }
    }

    private suspend fun fetchSceneAndDependenciesRecursively(
        sceneId: SceneId,
        destination: MutableMap<SceneId, Result<SceneTemplate>>,
    ) {
        val existing = persistentStore.retrieveSceneTemplate(sceneId)
        val result = if (existing != null) {
            val existingValidity = persistentStore.checkValidity(existing)
            if (existingValidity == JGOSceneTemplate.Validity.VALID) {
                Result.success(existing)
            } else {
                logger.warn(DOWNLOADER_TAG) { "Stored template for $sceneId is $existingValidity: $existing" }
                downloadScene(sceneId)
            }
        } else {
            downloadScene(sceneId)
        }

        // The result is recorded before recursing, so a dependency cycle back to this scene stops
        // at the contains check.
        destination[sceneId] = result
        if (result.isSuccess) {
            // The first element of the pair holds the dependency ids.
            val dependencies = dependencyAnalyzer.getDependencies(result.getOrThrow()).first
            dependencies.forEach { dependency ->
                if (destination.contains(dependency)) {
                    return@forEach
                } else {
                    // Dependencies whose value is the NONE key are skipped.
                    if (NodeAttributeValue.isKey(dependency.value, JGONodeAttributeKey.NONE)) {
                        return@forEach
                    } else {
                        // A failed dependency is recorded but does not stop its siblings, and the
                        // recursion depth follows the depth of the dependency tree.
                        fetchSceneAndDependenciesRecursively(dependency, destination)
                    }
                }
            }
        }
    }

    suspend fun fetchSceneAndDependenciesRecursively(sceneId: SceneId): Map<SceneId, Result<SceneTemplate>> {
        val result = mutableMapOf<SceneId, Result<SceneTemplate>>()
        fetchSceneAndDependenciesRecursively(sceneId, result)
        return result
    }

    /**
     * Because it is a SupervisorJob, a failing download does not cancel the job. cancelChildren
     * leaves it active for later downloads.
     */
    val coroutineScope = SupervisorJob()

    suspend fun fetchSceneForRendering(sceneId: SceneId): Result<SceneTemplate> {
        // The finally block removes the overlay even on exception or cancellation.
        val id = loading.show()
        val result = try {
            fetchSceneWithOptionalDependencies(sceneId)
        } finally {
            id.cancel()
        }

        val err = result.exceptionOrNull()
        // The dialog is awaited before returning, and only for server or socket errors; other
        // failures return without one.
        if (err is JGONetworkError && (err.isServerError || err.isSocketError)) {
            dialogs.await(Message(err.explanation))
        }

        return result
    }

    suspend fun fetchSceneWithOptionalDependencies(sceneId: SceneId): Result<SceneTemplate> {
        val result = fetchSceneAndDependenciesRecursively(sceneId)
        // The recursion always stores an entry for sceneId first, so this lookup finds it;
        // dependency results are dropped here.
        val mainSceneResult = result[sceneId]!!

        return mainSceneResult
    }

    /**
     * True when template is valid and every scene it depends on, down the whole dependency tree,
     * is stored and valid, so it renders without a download.
     */
    suspend fun isSceneReadyToRender(template: SceneTemplate): Boolean =
        isSceneReadyToRender(template, mutableSetOf())

    /**
     * visited is shared across all branches. A dependency that is missing from the store makes the
     * result false, and an invalid one fails at the validity check of the recursive call.
     */
    private suspend fun isSceneReadyToRender(template: SceneTemplate, visited: MutableSet<SceneId>): Boolean {
        if (persistentStore.checkValidity(template) != JGOSceneTemplate.Validity.VALID) {
            return false
        }
        for (dependency in dependencyAnalyzer.getDependencies(template).first) {
            // visited.add returns false for ids already seen, so each dependency is checked once
            // and cycles end.
            if (NodeAttributeValue.isKey(dependency.value, JGONodeAttributeKey.NONE) || !visited.add(dependency)) {
                continue
            }
            val stored = persistentStore.retrieveSceneTemplate(dependency) ?: return false
            if (!isSceneReadyToRender(stored, visited)) {
                return false
            }
        }
        return true
    }

    /**
     * Cancels the scene downloads in flight; later downloads run as usual.
     */
    fun cancelRequests() {
        coroutineScope.cancelChildren()
    }

    companion object {
        private const val DOWNLOADER_TAG = "JGOSceneDownloader"
    }
}
