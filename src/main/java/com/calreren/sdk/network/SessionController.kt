package com.calreren.sdk.network

import com.calreren.sdk.infra.JGOAppPermissions
import com.calreren.sdk.infra.JGOActionQueue
import com.calreren.sdk.infra.SceneRoot
import com.calreren.sdk.persistent.PersistentSettings

/**
 * The session side of the content server's responses: the action queue that force-upgrade and
 * logout tasks go to, the current root scene, and the stored session settings. They are also the
 * request headers' dependencies.
 */
internal class SessionController(
    val sessionTasks: JGOActionQueue,
    val sceneRecord: SceneRoot,
    val persistentSettings: PersistentSettings,
    private val actionRouter: JGOAppPermissions,
) : NetworkDependencies(sessionTasks, sceneRecord, persistentSettings, actionRouter) {
    val settings: PersistentSettings get() = persistentSettings

    /**
     * At app start the stored session settings (session key, pending force upgrade) are read
     * again.
     */
    fun start() {
        settings.load()
    }

    /**
     * Called when a request to url succeeds after failed tries. The session key is read anew for
     * every request, so there is nothing to restore.
     */
    suspend fun recover(url: String) {
    }
}
