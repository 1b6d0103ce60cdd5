/*
 * Keeps decoded scene templates in memory, keyed by scene id and property code, on top of
 * SceneStorage, which holds each scene's raw JSON, fetch time and server version. storeScene
 * writes a freshly fetched model to both layers. retrieveSceneTemplate reads memory first, then
 * decodes from storage and caches the result. checkValidity judges a template by its ttl counted
 * from fetch time, and by a fetch timestamp that invalidation sets to 0. updatePages and
 * invalidateOutdated compare server versions with the stored lastModified values and zero out the
 * older scenes, so checkValidity then reports them INVALIDATED.
 */
package com.calreren.sdk.persistent

import com.calreren.sdk.android.CoroutineDispatchers
import com.calreren.sdk.box.JGOSceneId
import com.calreren.sdk.box.JGOSceneTemplate
import com.calreren.sdk.box.SceneTemplate
import com.calreren.sdk.infra.Logger3
import com.calreren.sdk.infra.TimeSource
import com.calreren.sdk.box.SceneId
import com.calreren.sdk.network.models.JGOSceneModel
import com.calreren.sdk.parsers.ModelWithJson
import com.calreren.sdk.property.JGOPropertyManager
import com.calreren.sdk.property.PropertyCode
import java.util.concurrent.ConcurrentHashMap
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.doubleOrNull

/**
 * Keeps decoded scene templates and tracks when they were last refreshed (based on
 * ttl) - so that we don't show stale data.
 */
public class JGOSceneRepository(
    private val logger: Logger3,
    private val storage: SceneStorage,
    private val timeSource: TimeSource,
    private val threads: CoroutineDispatchers,
    private val propertyManager: JGOPropertyManager,
) {
    /**
     * Templates filled both by storeScene and by storage reads in retrieveSceneTemplate.
     */
    private val sceneCache = ConcurrentHashMap<CacheKey, SceneTemplate>()
    /**
     * Last fetch time per key, where 0 marks an invalidated scene; a missing entry falls back to
     * storage's lastFetched in checkValidity.
     */
    private val timestamps = ConcurrentHashMap<CacheKey, Long>()

    /** Removes all cached/persisted scenes. */
    /** Forgets every stored scene, as [clearCache]. */
    fun clear() = clearCache()

    fun clearCache() {
        sceneCache.clear()
        storage.clear()
    }

    /**
     * The checks run in order: a negative ttl wins, then age, then the invalidation marker. For
     * example, fetchTime 1000, now 61000 and ttl 60s give an age of 60000 ms, which is >= ttl, so
     * the result is TTL_EXPIRED even if the scene was never invalidated.
     */
    fun checkValidity(scene: SceneTemplate): JGOSceneTemplate.Validity {
        if (scene.ttl < Duration.ZERO) {
            // Indefinite ttl = valid
            return JGOSceneTemplate.Validity.VALID
        }

        val now = timeSource.time()
        if ((now - scene.fetchTime).toDuration(DurationUnit.MILLISECONDS) >= scene.ttl) {
            return JGOSceneTemplate.Validity.TTL_EXPIRED
        }
        // The in-memory timestamp takes precedence over storage. Only an exact 0 counts as
        // invalidated, so null from both sources falls through to VALID.
        val lastFetch = timestamps.get(CacheKey(scene.id, scene.propertyCode))
            ?: storage.lastFetched[scene.propertyCode, scene.id.id]
        if (lastFetch == 0L) {
            return JGOSceneTemplate.Validity.INVALIDATED
        }
        return JGOSceneTemplate.Validity.VALID
    }

    /**
     * Writes 0 to both storage and memory, so checkValidity sees the invalidation whether or not
     * the key has an in-memory timestamp; the template itself stays in sceneCache.
     */
    fun invalidateScenes(propertyCode: PropertyCode, nodes: Collection<JGOSceneId>) {
        if (nodes.isEmpty()) {
            return
        }
        storage.lastFetched.setAll(
            propertyCode,
            nodes.associate { it.id to 0L },
        )
        nodes.forEach {
            timestamps[CacheKey(it, propertyCode)] = 0L
        }
    }

    /**
     * Works against the active property code. A scene with no stored version, or one below the
     * server's, is invalidated: local 3.0 against server 4 is invalidated, while local 4.0 against
     * server 4 is kept.
     */
    fun invalidateOutdated(nodes: Map<JGOSceneId, Number>): Unit = propertyManager
        .activePropertyCode
        .let { propertyCode ->
            nodes
                .filter { (sceneId, serverVersion) ->
                    storage.lastModified[propertyCode, sceneId.id].let { localVersion ->
                        localVersion == null || localVersion < serverVersion.toDouble()
                    }
                }
                .keys
                .let {
                    invalidateScenes(propertyCode, it)
                }
        }

    /**
     * Stamps the template with the current time and the active property, then persists the raw
     * JSON, the fetch time and the model's lastModified, which invalidateOutdated later compares
     * against server versions.
     */
    fun storeScene(
        id: JGOSceneId,
        scene: ModelWithJson<JGOSceneModel>,
    ): SceneTemplate {
        val propertyCode = propertyManager.activePropertyCode
        val fetchTime = timeSource.time()
        val result = SceneTemplate(
            model = scene.model,
            id = id,
            fetchTime = fetchTime,
            propertyCode = propertyCode,
        )
        timestamps[CacheKey(id, propertyCode)] = fetchTime

        storage.apply {
            json[propertyCode, id.id] = scene.json
            lastFetched[propertyCode, id.id] = result.fetchTime
            lastModified[propertyCode, id.id] = scene.model.lastModified
        }
        sceneCache[CacheKey(id, propertyCode)] = result
        return result
    }

    suspend fun retrieveSceneTemplate(id: JGOSceneId?): SceneTemplate? =
        retrieveSceneTemplate(id, propertyManager.activePropertyCode)

    suspend fun retrieveSceneTemplate(
        id: JGOSceneId?,
        propertyCode: PropertyCode,
    ): SceneTemplate? {
        if (id == null) {
            return null
        }
        val cachedScene = getCachedScene(id, propertyCode)
        if (cachedScene != null) {
            return cachedScene
        }
        // With no stored data there is nothing to decode, so null is returned without logging.
        val data = storage.retrieve(id, propertyCode) ?: return null
        val scene = try {
            withContext(threads.context) {
                storage.fetchModel(data)
            }
        } catch (ex: Throwable) {
            // Decoding failures are logged instead of crashing the app.
            // Cancellation is re-thrown so it is not swallowed here.
            if (ex is CancellationException) {
                throw ex
            }

            logger.logException(ex)
            return null
        }

        // The template keeps the stored fetch time rather than now, so ttl expiry still counts
        // from the original fetch.
        val template = SceneTemplate(
            model = scene,
            id = id,
            fetchTime = data.lastFetched,
            propertyCode = propertyCode,
        )
        sceneCache[CacheKey(id, propertyCode)] = template
        return template
    }

    /**
     * Returns null for a null id or an uncached key, and never reads storage.
     */
    fun getCachedScene(
        id: JGOSceneId?,
        propertyCode: PropertyCode,
    ) = id?.let {
        sceneCache[CacheKey(it, propertyCode)]
    }

    /** Whether the scene is cached or stored for the active property. */
    fun hasScene(id: JGOSceneId): Boolean {
        val propertyCode = propertyManager.activePropertyCode
        // Only checks that stored JSON exists; it neither decodes it nor checks validity.
        return getCachedScene(id, propertyCode) != null || storage.json[propertyCode, id.id] != null
    }

    /**
     * Takes the startup's pages, the server's version of each scene by scene id, and invalidates
     * the stored scenes that are older.
     */
    fun updatePages(pages: JsonObject) {
        // Entries whose key SceneId.parse rejects, or whose value is not a numeric JSON primitive,
        // are skipped.
        invalidateOutdated(
            pages.entries.mapNotNull { (id, version) ->
                val sceneId = SceneId.parse(id) ?: return@mapNotNull null
                val number = (version as? kotlinx.serialization.json.JsonPrimitive)?.doubleOrNull ?: return@mapNotNull null
                sceneId to number
            }.toMap()
        )
    }

    companion object
}
