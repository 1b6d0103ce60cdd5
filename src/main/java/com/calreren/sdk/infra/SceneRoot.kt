/*
 * Keeps the current root scene and mirrors it into holder, the rootSceneId variable and
 * rootSceneState. changeRootScene runs under mutex: it destroys the old scene before storing the
 * new one and publishing its view model. destroyRootScene clears all three mirrors and publishes a
 * SplashConfig built from the app config.
 */
package com.calreren.sdk.infra

import com.calreren.sdk.box.SceneRecord
import com.calreren.sdk.box.VariableRepository
import com.calreren.sdk.monitor.StringVariableType
import com.calreren.sdk.ui.RootSceneViewModel
import com.calreren.sdk.ui.SplashConfig
import com.calreren.sdk.ui.SystemBarTheme
import com.calreren.sdk.util.observeValue
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class SceneRoot(
    observers: ObserverHolder,
    private val app: AppContext,
    private val logger: Logger3,
    variables: VariableRepository
) {
    @JvmField
    var rootScene: SceneRecord? = null

    /** The current root scene, as [rootScene]. */
    val scene: SceneRecord? get() = rootScene
    /** The current root scene, for Java callers. */
    fun getRootScene(): SceneRecord? = rootScene

    /** The current root scene, as the activity reads it. */
    @JvmField
    val holder = SceneHolder()

    private val rootSceneId = variables.createVariable(
        "rootSceneId",
        StringVariableType.INSTANCE,
        null
    )
    private val mutex = Mutex()
    /**
     * Holds either a SplashConfig or the current RootSceneViewModel, so collectors must handle
     * both types.
     */
    @JvmField
    internal val rootSceneState = MutableStateFlow<Any>(this.buildRootState())

    suspend fun changeRootScene(scene: SceneRecord, viewModel: RootSceneViewModel) {
        mutex.withLock {
            logger.debug("JGOSceneRoot", null) { "changeRootScene: templateId=${scene.templateId}" }
            // The previous scene is destroyed before the replacement is stored.
            rootScene?.destroy()
            rootScene = scene
            holder.current = scene
            rootSceneId.update(scene.templateId, true, true)

            rootSceneState.value = viewModel
        }
    }

    /**
     * Does not take mutex, unlike changeRootScene.
     */
    fun destroyRootScene() {
        logger.debug("JGOSceneRoot", null) { "destroyRootScene" }
        rootScene?.destroy()
        rootScene = null
        holder.current = null
        rootSceneId.update(null, true, true)
        rootSceneState.value = buildRootState()
    }

    /**
     * Missing status bar and navigation bar themes default to LIGHT.
     */
    fun buildRootState(): SplashConfig = SplashConfig(
        app.config.statusBarTheme ?: SystemBarTheme.LIGHT,
        app.config.navigationBarTheme ?: SystemBarTheme.LIGHT,
        app.config.splashLoaderBar,
    )

    companion object { const val TAG = "JGOSceneRoot" }

    init {
        observers.observeValue {
            // Observed values that are not an AppCycleDispatcher with eventType 0 are ignored. A
            // match resets the state to the splash config, even while a view model is shown.
            if ((it as? AppCycleDispatcher)?.eventType == 0) rootSceneState.value = buildRootState()
        }
        logger.debug(TAG, null) { "init" }
    }
}
