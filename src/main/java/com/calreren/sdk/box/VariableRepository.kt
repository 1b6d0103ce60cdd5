package com.calreren.sdk.box

import com.calreren.sdk.infra.Logger3
import com.calreren.sdk.infra.TimeSource
import com.calreren.sdk.infra.SceneClock
import com.calreren.sdk.monitor.JGOVariableScope
import com.calreren.sdk.monitor.JGOVariableSource
import com.calreren.sdk.monitor.JGOVariableValueType
import com.calreren.sdk.infra.SensorMonitor
import com.calreren.sdk.monitor.ValueType
import com.calreren.sdk.monitor.Variable
import com.calreren.sdk.monitor.VariableContext
import com.calreren.sdk.property.JGOPropertyManager
import com.calreren.sdk.util.IdGenerator
import java.util.concurrent.ConcurrentHashMap

/**
 * The app's shared variables (server, content and environment variables), keyed by variable key.
 * Environment variables are found by their plain name. A variable is created once and then
 * reused; persisted values are kept in [store] under the active property.
 */
public class VariableRepository(
    private val store: SensorMonitor?,
    /** The clock variables time their values with. */
    @JvmField public val functionFactory: TimeSource,
    /** The type converter of variable values. */
    @JvmField public val timerFactory: IdGenerator,
    private val logger: Logger3,
    @JvmField public val propertyProvider: JGOPropertyManager,
) {
    /** What variables evaluate with. */
    @JvmField
    public val rootContext: PreferenceStore = PreferenceStore(logger, timerFactory)

    private val variables = ConcurrentHashMap<VariableKey, Variable>()

    /** Publishes each variable whose value is set through this repository, after the change. */
    @JvmField
    public val variableChanges: com.calreren.sdk.infra.ObserverHolder = com.calreren.sdk.infra.ObserverHolder()

    private fun newContext(): VariableContext = VariableContext(
        SceneClock(this, functionFactory),
        functionFactory,
        timerFactory,
        store,
        rootContext,
        { null },
    )

    public fun findVariable(key: VariableKey): Variable? = variables[key]

    /** The environment variable of that name. */
    public fun findVariable(name: String): Variable? = variables[VariableKeyFactory.envKey(name)]

    public fun find(name: String): Variable? = findVariable(name)

    /** The variable under [key], created with [value] when there is none yet. */
    public fun createVariable(
        name: String,
        source: JGOVariableSource,
        type: ValueType,
        key: VariableKey,
        scope: JGOVariableScope?,
        value: Any?,
        persist: Boolean,
    ): Variable = variables.computeIfAbsent(key) {
        Variable(name, source, type, key, scope, value, 0L, 0L, newContext(), propertyProvider.activePropertyCode, persist, 0)
    }

    /**
     * The variable [name] of [source] whose values have the type named [typeName] ("number",
     * "string", ...; an unknown name reads as a string), created without a value when there is none.
     */
    public operator fun invoke(name: String, source: JGOVariableSource, typeName: String): Variable =
        createVariable(
            name,
            source,
            JGOVariableValueType(JGOVariableValueType.Name.fromJsonName(typeName)).type,
            VariableKeyFactory.makeVariableKey(name, source),
            JGOVariableScope.ENV,
            null,
            false,
        )

    /** The environment variable [name], created with [defaultValue] and persisted. */
    public fun createVariable(name: String, type: ValueType, defaultValue: Any?): Variable =
        getOrCreate(name, type, defaultValue, true)

    public fun getOrCreate(name: String, type: ValueType, value: Any?, persist: Boolean): Variable =
        createVariable(name, JGOVariableSource.ENV, type, VariableKeyFactory.envKey(name), JGOVariableScope.ENV, value, persist)

    public fun getOrCreateVariable(name: String, type: ValueType, value: Any?, persist: Boolean): Variable =
        getOrCreate(name, type, value, persist)

    public fun create(name: String, type: ValueType, value: Any?, persist: Boolean): Variable =
        getOrCreate(name, type, value, persist)

    /**
     * Sets the environment variable [name] (creating it, persisted when [persist]) to [value] and
     * tells its observers.
     */
    public fun setVariable(name: String, type: ValueType, value: Any?, persist: Boolean) {
        val variable = getOrCreate(name, type, null, persist)
        variable.update(value, true, true)
        variableChanges.observers.publish(variable)
    }

    /** Tells the observers of [variableChanges] about every variable, so they read the values again. */
    public fun refresh() {
        variables.values.forEach { variableChanges.observers.publish(it) }
    }

    /** The current value of the variable under [key], or null when there is none. */
    public fun valueOf(key: VariableKey): Any? = findVariable(key)?.evaluateDefault()

    /** The current value of the environment variable [name], or null when there is none. */
    public fun getValue(name: String): Any? = findVariable(name)?.evaluateDefault()

    public companion object {
        /** Sets the environment variable [name] (creating it) to [value] and tells its observers. */
        @JvmStatic
        public fun putVariable(repository: VariableRepository, name: String, type: ValueType, value: Any?) {
            repository.setVariable(name, type, value, true)
        }
    }
}
