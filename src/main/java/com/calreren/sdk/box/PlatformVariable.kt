package com.calreren.sdk.box

import com.calreren.sdk.monitor.JGOVariableSource
import com.calreren.sdk.monitor.Variable

/**
 * One environment variable the host writes (root size, safe areas, density, ...): the variable
 * [name] of [variables] with values of the type named [typeName], created when first used.
 */
public class PlatformVariable(
    private val variables: VariableRepository,
    private val name: String,
    private val typeName: String,
) {
    private val variable: Variable
        get() = variables(name, JGOVariableSource.ENV, typeName)

    /** The same as [update]. */
    public fun set(value: Any?, validate: Boolean, persist: Boolean) {
        update(value, validate, persist)
    }

    /** Sets the value and tells the observers of the repository's variable changes. */
    public fun update(value: Any?, validate: Boolean, persist: Boolean) {
        val variable = variable
        variable.update(value, validate, persist)
        variables.variableChanges.observers.publish(variable)
    }

    /** The current value. */
    public fun get(): Any? = variable.evaluateDefault()
}
