package com.calreren.sdk.box

import com.calreren.sdk.infra.currentTimestamp
import com.calreren.sdk.infra.instanceStateKey
import com.calreren.sdk.infra.SceneClock
import com.calreren.sdk.monitor.JGOVariableScope
import com.calreren.sdk.monitor.JGOVariableSource
import com.calreren.sdk.monitor.StringVariableType
import com.calreren.sdk.monitor.Variable
import com.calreren.sdk.monitor.VariableContext
import com.calreren.sdk.network.models.JGOLayoutBoxModel
import com.calreren.sdk.report.JGOReportEventType
import com.calreren.sdk.report.ReportLogger
import com.calreren.sdk.ui.tasks.launchTask
import com.calreren.sdk.util.SubscriptionManager
import com.calreren.sdk.network.models.ExpressionEntry
import com.calreren.sdk.util.IdGenerator
import java.util.concurrent.CancellationException
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.flow
import com.calreren.sdk.box.reportKey

/**
 * A Scene represents a single scene instance with its variables,
 * its box tree and its child scenes.
 * @param definition optional definition of the scene
 * @param templateId the Id of the scene, used when [definition] has no Id
 */
class Scene(
    @JvmField val definition: SceneTemplate?,
    templateId: SceneId,

    @JvmField val contentId: ContentId?,

    val context: SceneContext,

    parent: ContainerNode,

    /**
     * A key-value map representing saved state for the scene (or empty if there is no state)
     */
    val savedInstanceState: Map<String, Any?>,

    @JvmField val extras: ExpressionEntry?,
) {
    /**
     * Builds a scene with empty saved state and no extras.
     */
    constructor(
        definition: SceneTemplate?,
        templateId: SceneId,
        contentId: ContentId?,
        context: SceneContext,
        parent: ContainerNode,
    ) : this(
        definition,
        templateId,
        contentId,
        context,
        parent,
        mapOf(),
        null,
    )

    /**
     * Builds a root scene, shown in [systemBars], with its saved state and launch parameters.
     */
    constructor(
        sceneTemplate: SceneTemplate,
        templateId: SceneId,
        contentId: ContentId?,
        boxRuntime: BoxRuntime,
        systemBars: SystemBarController,
        sceneState: Map<String, Any?>,
        launchParams: ExpressionEntry?,
    ) : this(
        definition = sceneTemplate,
        templateId = templateId,
        contentId = contentId,
        context = boxRuntime,
        parent = systemBars,
        savedInstanceState = sceneState,
        extras = launchParams,
    )

    /**
     * Flag is set to `true` once the scene has been destroyed
     */
    var destroyed: Boolean = false
        private set

    /**
     * The counter is shared by all scenes, so two instances of one template still differ in
     * toString.
     */
    @JvmField val instanceId: Int = idGenerator.next()

    /** The definition's Id takes precedence over the given templateId */
    @JvmField val templateId: SceneId = definition?.id ?: templateId

    /** The scene's template id, as the scene roots name it. */
    val sceneId: SceneId get() = templateId

    /** The content the scene shows, as the scene roots name it. */
    val propertyId: ContentId? get() = contentId

    /** The services of the scene, as actions reach them. */
    @JvmField val runtime: BoxRuntime = context

    /** The box hosting this scene, if it is embedded in another scene */
    @JvmField val parentSceneBox: SceneBox? = parent as? SceneBox

    /** [parentSceneBox], under the names the scene monitors use. */
    val parentNode: SceneBox? get() = parentSceneBox
    val parentInclude: SceneBox? get() = parentSceneBox

    /** The scene that contains [parentSceneBox] */
    @JvmField val parentScene: Scene? = parentSceneBox?.context?.scene

    /**
     * `rootScene` is the root scene of the scene tree.
     */
    @JvmField val rootScene: Scene = parentScene?.rootScene ?: this

    /** Set of Listeners to notify on lifecycle events */
    val lifecycle = SubscriptionManager()

    /**
     * A scene is a child if its hosting box carries extras.
     */
    val isChild: Boolean = parentSceneBox != null && parentSceneBox.context.extras != null

    /** Set of the scene's child scenes */
    var childScenes: Set<Scene> = emptySet()

    /**
     * The flow is cold, so rootBox is read only when collected, after construction has set it.
     */
    val tree = flow { emit(rootBox) }

    /** The variables that this scene has access to keyed by their name */
    val variables: Map<String, VariableValue> = definition?.variables
        ?.mapValues { (key, variableDef) ->
            var varSourceKey = key
            val repository = context.variableRepository
            // Env-scoped variables always come from the environment
            val source = if (JGOVariableScope.ENV == variableDef.scope) {
                JGOVariableSource.ENV
            } else {
                variableDef.source
            }
            val variableKey = when (source) {
                JGOVariableSource.NONE -> VariableKeyFactory.templateKey(varSourceKey, templateId)
                JGOVariableSource.SERVER -> VariableKeyFactory.makeVariableKey(varSourceKey, JGOVariableSource.SERVER)
                JGOVariableSource.CONTENT -> VariableKeyFactory.contentKey(varSourceKey, contentId)
                JGOVariableSource.ENV -> VariableKeyFactory.envKey(varSourceKey)
            }

            // With no declared value type the variable is treated as a string.
            val type = variableDef.valueType?.type ?: StringVariableType.INSTANCE
            // NONE-source variables belong to this instance and never go to the repository. Their
            // value and timestamp are restored from the root scene's saved state. With no saved
            // entry the value is null and the timestamp 0.
            val sceneVariable = if (source == JGOVariableSource.NONE) {
                val currentState = rootScene.savedInstanceState[
                    instanceStateKey(this, "var_$varSourceKey")
                ] as? JGOVariableState
                val sceneVariableContext = VariableContext(
                    SceneClock(repository, repository.functionFactory),
                    repository.functionFactory,
                    repository.timerFactory,
                    null,
                    repository.rootContext,
                    { this },
                )
                Variable(
                    varSourceKey,
                    JGOVariableSource.NONE,
                    type,
                    VariableKeyFactory.templateKey(varSourceKey, this.templateId),
                    null,
                    currentState?.let { type.parse(it.value.raw, sceneVariableContext) },
                    0L, currentState?.lastUpdated ?: 0L,
                    sceneVariableContext,
                    repository.propertyProvider.activePropertyCode,
                    true, 0,
                )
            } else {
                // An existing repository variable is reused. A new one is created only when the
                // key is absent, and for CONTENT with a contentId its name is first qualified with
                // that contentId.
                repository.findVariable(variableKey) ?: run {
                    if (variableDef.source == JGOVariableSource.CONTENT && contentId != null) {
                        varSourceKey = VariableKeyFactory.contentQualifiedName(varSourceKey, contentId)
                    }
                    repository.createVariable(
                        varSourceKey,
                        source,
                        type,
                        variableKey,
                        variableDef.scope,
                        null,
                        true,
                    )
                }
            }

            // cacheTimeout is read as a number of seconds.
            VariableValue(
                this,
                sceneVariable,
                type,
                variableDef.cacheTimeout.seconds,
                variableDef.expression,
            )
        } ?: mapOf()

    /**
     * Start of the scene, used to report its load time
     */
    private val loadStart = currentTimestamp(context.clock)

    /**
     * The job within which all operations for this scene occur.
     * @see destroy
     */
    val scope: kotlinx.coroutines.CompletableJob = kotlinx.coroutines.Job(parentScene?.scope)

    /** The top level [Box] that contains this scene contents */
    @JvmField val rootBox: Box = createBox(this, parent, definition?.rootBox ?: JGOLayoutBoxModel())

    /** The root box, as the tray names it. */
    @JvmField val box: Box = rootBox

    init {
        // The parent's set is replaced, not mutated, so its destroy cascades to this scene.
        parentScene?.let { it.childScenes = it.childScenes + this }
        // Boxes whose state the stack item kept (see JGOAppSceneStack.push) take it back.
        rootBox.descendants.forEach { box ->
            val state = box.id?.let { instanceStateKey(this, it) }?.let { rootScene.savedInstanceState[it] }
            if (state is BoxState) box.restoreState(state)
        }
        // Published last, once every property, including rootBox, is set.
        context.sceneEvents.created.publish(this)
    }

    /** The scene's definition, as the renderers name it. */
    val sceneTemplate: SceneTemplate? get() = definition

    /** The root box; every scene has one. */
    fun getRequiredRootBox(): Box = rootBox

    /** Called once the scene's layout is created: reports how long the scene took to load. */
    fun recordLayoutCreated() {
        reportLoadTime(false)
    }

    /** The scene is shown: its boxes attach, then start their work (timers, web pages). */
    fun attach() {
        rootBox.onAttach()
        rootBox.onActivate()
    }

    fun detach() {
        val parentBox = parentSceneBox
        // The detached event fires only for an embedded scene whose hosting box is hidden. The
        // root box is always told.
        if (parentBox != null && !parentBox.isVisible()) {
            context.sceneEvents.detached.publish(this)
        }
        rootBox.onDetached()
    }

    /** Gets a reference a variable by name */
    @Suppress("MemberVisibilityCanBePrivate")

    fun getVariable(varName: String): VariableValue? {
        if (varName.isEmpty()) return null
        val variables = variables

        // look up variable based on the variable name qualified with the content
        // fallback to provided variable name if it already conforms to the unique name
        val content = contentId
        // A name containing "/" is taken as already qualified. Otherwise the content-qualified
        // name is tried before the bare one.
        if (content != null && !varName.contains("/")) {
            VariableKeyFactory.contentQualifiedName(varName, content).let {
                val variable = variables[it]
                if (variable != null) {
                    return variable
                }
            }
        }
        return variables[varName]
    }

    /** The variable [name] as this scene sees it, or null when the scene has none of that name. */
    fun findMonitor(name: String): MonitorValueBox? = getVariable(name)

    /**
     * Synchronized together with the flag, this makes repeated or concurrent calls return without
     * doing anything.
     */
    @Synchronized
    fun destroy() {
        if (destroyed) return
        destroyed = true

        rootBox.onDestroy()

        // endCapture is queued on the task runner rather than run inline.
        launchTask(context.taskRunner) {
            definition?.endCapture(context)
        }

        scope.cancel(CancellationException("Scene destroyed"))
        lifecycle.cancelAll()
        variables.values.forEach { it.dispose() }
        // childScenes is an immutable set, so children that remove themselves from it while
        // iterating do not disturb the loop.
        childScenes.forEach { it.destroy() }
        childScenes = emptySet()
        parentScene?.let { it.childScenes = it.childScenes - this }
        context.sceneEvents.destroyed.publish(this)
    }

    fun reportLoadTime(forTray: Boolean) {
        // Measured from this scene's construction until now.
        val duration = loadStart.durationTo(currentTimestamp(context.clock))
        val scene = reportKey(templateId, contentId)
        context.reporter.report(
            JGOReportEventType.SCENE_LOAD_TIME,
            scene,
            "load time${if (forTray) " (tray) " else " "}for $scene: ${
                ReportLogger.format(
                    duration,
                )
            } secs",
            hashMapOf(
                "duration" to ReportLogger.format(duration),
            ),
        )
    }

    override fun toString(): String {
        return "Scene(templateId=${this.templateId}, instanceId=$instanceId, contentId=$contentId)"
    }

    companion object {
        private val idGenerator = IdGenerator()
    }
}
