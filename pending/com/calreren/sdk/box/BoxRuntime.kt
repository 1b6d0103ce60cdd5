package com.calreren.sdk.box

import app.util.ExpressionFactory
import com.calreren.sdk.infra.JGOActionQueue
import com.calreren.sdk.infra.Logger3
import com.calreren.sdk.infra.WebActionHandler
import com.calreren.sdk.parsers.JsonParser
import com.calreren.sdk.infra.TimeSource
import com.calreren.sdk.report.ReportLogger
import com.calreren.sdk.ui.tasks.JGOExecutor
import com.calreren.sdk.ui.tasks.TaskExecutor
import com.calreren.sdk.util.IdGenerator

/**
 * The services every scene and its boxes use: variables, clock, tasks, reports, animation, the
 * expression compiler and type converter, the size caches, the action queue, JSON and URLs.
 * Scenes hold it as their context; actions reach it through a box's scene ([Scene.runtime]).
 */
public class BoxRuntime internal constructor(
    public val logger: Logger3,
    public val nodeContext: PreferenceStore,
    public val variableRepository: VariableRepository,
    public val clock: TimeSource,
    public val taskRunner: TaskExecutor,
    public val executor: JGOExecutor,
    public val reporter: ReportLogger,
    @JvmField public val expressionFactory: ExpressionFactory,
    @JvmField public val idGenerator: IdGenerator,
    public val animator: JGOAnimator,
    public val naturalSizes: StateCache,
    public val sliderDefaults: SliderDefaults,
    public val layoutMetrics: Any?,
    @JvmField internal val actionQueue: JGOActionQueue,
    public val jsonParser: JsonParser,
    public val urlFactory: UrlFactory,
    /** Told of every message a web page in a webview posts to the app. */
    public val webMessageListener: WebActionHandler,
) {
    /** Scenes created, detached and destroyed, in that order for each scene. */
    public val sceneEvents: SceneEvents = SceneEvents()
}

/** The sizes a slider takes when its definition says "auto". */
public data class SliderDefaults(
    public val thumbRadius: Float,
    public val trackHeight: Float,
)

/** Lifecycle events of the scenes of one app. */
public class SceneEvents {
    public val created: SceneEventChannel = SceneEventChannel()
    public val detached: SceneEventChannel = SceneEventChannel()
    public val destroyed: SceneEventChannel = SceneEventChannel()
}

/** Listeners of one kind of scene event; each is told in the order it subscribed. */
public class SceneEventChannel {
    private val listeners = java.util.concurrent.CopyOnWriteArrayList<(Scene) -> Unit>()

    public fun subscribe(listener: (Scene) -> Unit) {
        listeners.add(listener)
    }

    public fun unsubscribe(listener: (Scene) -> Unit) {
        listeners.remove(listener)
    }

    public fun publish(scene: Scene) {
        for (listener in listeners) {
            listener(scene)
        }
    }
}
