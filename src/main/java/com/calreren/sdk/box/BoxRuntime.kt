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
    /** The clock that expressions and relative dates read; none when the runtime is built without it. */
    sceneClock: com.calreren.sdk.infra.SceneClock? = null,
) {
    /** The services actions reach through a scene's runtime. */
    @JvmField
    public val services: Services = Services(sceneClock)

    /** The services actions reach through a scene's runtime: the expression clock. */
    public class Services(@JvmField public val clock: com.calreren.sdk.infra.SceneClock?)

    /** [expressionFactory], for Java callers. */
    public fun getExpressionFactory(): ExpressionFactory = expressionFactory

    /**
     * Builds the runtime from the services of the composition root. Animations run on the main thread,
     * sliders take the Material slider sizes (thumb radius 10, track height 4) and the text
     * measurer gives the layout metrics. The other services are taken in the root's order and
     * reached through their own owners.
     */
    @Suppress("LongParameterList", "UNUSED_PARAMETER")
    internal constructor(
        app: com.calreren.sdk.infra.AppContext,
        logger: Logger3,
        clock: TimeSource,
        reporter: ReportLogger,
        settings: com.calreren.sdk.persistent.PersistentSettings,
        sceneRepository: com.calreren.sdk.persistent.JGOSceneRepository,
        variableRepository: VariableRepository,
        naturalSizes: StateCache,
        interactionState: com.calreren.sdk.infra.AppInteractionState,
        actionCreator: com.calreren.sdk.actiondata.ActionCreator,
        actionQueue: JGOActionQueue,
        sceneStack: com.calreren.sdk.infra.JGOAppSceneStack,
        textMeasurer: com.calreren.sdk.ui.compose.TextMeasurer,
        eagerFileCache: com.calreren.sdk.network.JGOEagerFileCache,
        assetReader: com.calreren.sdk.assets.AndroidAssetReader,
        overlays: com.calreren.sdk.ui.OverlayManager,
        launcher: com.calreren.sdk.infra.Launcher,
        homeSceneTimeout: com.calreren.sdk.infra.JGOHomeSceneTimeout,
        urlFactory: UrlFactory,
        expressionFactory: ExpressionFactory,
        storeLinks: StoreLinks,
        jsonParser: JsonParser,
        idGenerator: IdGenerator,
        dispatchers: com.calreren.sdk.android.CoroutineDispatchers,
        taskRunner: TaskExecutor,
        systemBars: SystemBarController,
        globals: GlobalBox,
        launchUris: com.calreren.sdk.infra.LaunchUriSource,
        activeBoxes: com.calreren.sdk.ui.ActiveBoxTracker,
        nodeContext: PreferenceStore,
        sceneObservers: com.calreren.sdk.infra.ObserverBundle,
        sceneClock: com.calreren.sdk.infra.SceneClock,
        extensions: WebActionHandler,
    ) : this(
        logger,
        nodeContext,
        variableRepository,
        clock,
        taskRunner,
        taskRunner,
        reporter,
        expressionFactory,
        idGenerator,
        JGOAnimator(com.calreren.sdk.android.ui.AndroidAnimationExecutor(dispatchers)),
        naturalSizes,
        SliderDefaults(thumbRadius = 10f, trackHeight = 4f),
        textMeasurer,
        actionQueue,
        jsonParser,
        urlFactory,
        extensions,
        sceneClock,
    )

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
