package com.calreren.sdk.monitor

import com.calreren.sdk.box.ContentId
import com.calreren.sdk.infra.Logger3
import com.calreren.sdk.infra.TimeSource
import com.calreren.sdk.network.NetworkQueue
import com.calreren.sdk.network.models.ExpressionEntry
import com.calreren.sdk.network.models.JGOVariablesModel
import com.calreren.sdk.ui.tasks.TaskExecutor
import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps the variables whose values come from the content server. A registered variable takes
 * the values the server sends (startup, live events, pulls); values for names not registered yet
 * are kept until a variable of that name registers. [reevaluate] pulls one variable again.
 */
class JGOVariableMonitor internal constructor(
    private val logger: Logger3,
    private val networkQueue: NetworkQueue,
    private val executor: TaskExecutor,
    private val timeSource: TimeSource,
) {
    /**
     * The monitor as the composition root builds it: it pulls through [networkQueue] on [executor],
     * logs to [logger] and times values with [timeSource]; the other services are not used here.
     */
    internal constructor(
        settings: com.calreren.sdk.persistent.PersistentSettings,
        dialogs: com.calreren.sdk.ui.Dialogs,
        observers: com.calreren.sdk.infra.ObserverHolder,
        variables: com.calreren.sdk.box.VariableRepository,
        networkQueue: NetworkQueue,
        interactionState: com.calreren.sdk.infra.AppInteractionState,
        sessionSettings: com.calreren.sdk.persistent.PersistentSettings,
        reportLogger: com.calreren.sdk.report.ReportLogger,
        logger: Logger3,
        sceneStack: com.calreren.sdk.infra.JGOAppSceneStack,
        executor: TaskExecutor,
        timeSource: TimeSource,
        idGenerator: com.calreren.sdk.util.IdGenerator,
        dispatchers: com.calreren.sdk.android.CoroutineDispatchers,
        observerBundle: com.calreren.sdk.infra.ObserverBundle,
    ) : this(logger, networkQueue, executor, timeSource)

    /** Whether pulling variables from the server is on. */
    class Config {
        @JvmField
        var enabled: Boolean = true
    }

    @JvmField
    val config = Config()

    private val entries = ConcurrentHashMap<String, ExpirationTimer>()
    private val unused = ConcurrentHashMap<String, ExpressionEntry>()
    private val readContent: MutableSet<ContentId> = ConcurrentHashMap.newKeySet()

    /**
     * Starts tracking [variable] under its name, with [timer] or a new entry. A value the server
     * sent for the name earlier is applied now; a variable without any value is pulled.
     */
    internal fun register(variable: Variable, timer: ExpirationTimer?) {
        val entry = timer ?: ExpirationTimer(variable)
        entries[variable.name] = entry
        val saved = unused.remove(variable.name)
        if (saved != null) {
            variable.update(saved.value, true, true)
        } else if (variable.lastUpdated <= 0L) {
            // A variable the server has never given a value asks the server for its first one.
            reevaluate(entry)
        }
    }

    @JvmName("findVariable")
    internal fun findVariable(name: String): ExpirationTimer? = entries[name]

    internal fun getEntry(name: String): ExpirationTimer? = entries[name]

    /** Applies server values to the registered variables and keeps the others for later. */
    fun updateVariablesValueOrSaveAsUnused(values: Map<String, ExpressionEntry>) {
        for ((name, value) in values) {
            val entry = entries[name]
            if (entry == null) {
                unused[name] = value
            } else {
                entry.state.update(value.value, true, true)
            }
        }
    }

    /** Marks the named variables as updated now. */
    fun touchVariables(names: Set<String>) {
        val now = timeSource.time()
        names.forEach { entries[it]?.state?.setLastUpdated(now) }
    }

    /** Pulls the entry's variable from the server again, when pulling is on. */
    @JvmName("reevaluate")
    internal fun reevaluate(timer: ExpirationTimer) {
        if (!config.enabled) return
        val name = timer.state.name
        executor.launchInBackground {
            val model = networkQueue.makeVariablesRequest(arrayListOf(name)) as? JGOVariablesModel
            model?.data?.variables?.let { updateVariablesValueOrSaveAsUnused(it) }
        }
    }

    /** Sets [variable] to [value] converted to [valueType]. */
    fun setValue(variable: Variable, valueType: ValueType, value: Any?) {
        variable.update(valueType.convert(value, variable.context), true, true)
    }

    /** Records whether the content has been read. */
    fun setContentRead(contentId: ContentId?, read: Boolean) {
        if (contentId == null) return
        if (read) readContent.add(contentId) else readContent.remove(contentId)
        logger.debug(TAG) { "content $contentId read=$read" }
    }

    companion object {
        private const val TAG = "JGOVariableMonitor"
    }
}
