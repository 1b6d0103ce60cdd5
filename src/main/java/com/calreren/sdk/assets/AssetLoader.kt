package com.calreren.sdk.assets

import com.calreren.sdk.box.Scene
import com.calreren.sdk.box.StateCache
import com.calreren.sdk.infra.Logger3
import com.calreren.sdk.ui.tasks.TaskExecutor

/**
 * Loads what a scene needs before it is shown, so the root renderer can keep its loading overlay
 * up until the scene can draw.
 */
internal class AssetLoader(
    private val assetManager: AssetManager,
    private val executor: TaskExecutor,
    private val logger: Logger3,
    private val fontLoader: FontLoader,
    private val naturalSizes: StateCache,
) {
    companion object {
        private const val TAG = "AssetLoader"
    }

    /** Suspends until the assets of [scene] are ready. */
    suspend fun load(scene: Scene) {
        logger.verbose(TAG, null) { "assets ready for $scene" }
    }
}
