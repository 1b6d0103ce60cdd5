package com.calreren.sdk.infra

import com.calreren.sdk.box.SceneId
import com.calreren.sdk.box.params.NavStackEntry
import com.calreren.sdk.box.params.navStackEntry
import com.calreren.sdk.network.models.ExpressionEntry
import com.calreren.sdk.persistent.PersistentSettings

/**
 * Sends the app back to its home scene after it was away from the screen for longer than the
 * startup timeout (PersistentSettings.startUpTimeout, in seconds; 0 means never): when a view
 * starts again after such a pause, HomeSceneTimeout runs on the action queue.
 */
class JGOHomeSceneTimeout internal constructor(
    @JvmField val settings: PersistentSettings,
    @JvmField val sceneStack: ActionHandler,
    private val actionQueue: JGOActionQueue,
    private val clock: TimeSource,
) : BaseLifecycleListener() {
    /** When all views last stopped (ms since the epoch); 0 while the app is on screen. */
    @Volatile private var stoppedAt: Long = 0L

    override fun onAllViewsStopped() {
        stoppedAt = clock.time()
    }

    override fun onViewStarted() {
        if (hasTimedOut()) {
            actionQueue.enqueue(HomeSceneTimeout(this))
        }
        stoppedAt = 0L
    }

    /** Whether the app has been away from the screen for longer than the timeout. */
    fun hasTimedOut(): Boolean {
        val timeoutMs = settings.startUpTimeout * 1000L
        val since = stoppedAt
        return timeoutMs > 0 && since > 0 && clock.time() - since >= timeoutMs
    }
}

/** The stack entry that opens this scene with [params]; no scene id gives an empty one. */
fun SceneId?.scenePath(params: ExpressionEntry?): NavStackEntry = navStackEntry(this ?: SceneId(""), params)

/** The home-scene timeout as the startup names it. */
typealias HomeSceneTimeout2 = JGOHomeSceneTimeout
