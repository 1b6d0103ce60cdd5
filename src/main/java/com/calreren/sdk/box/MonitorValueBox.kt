package com.calreren.sdk.box

import com.calreren.sdk.box.params.JGONodeAttributeKey
import com.calreren.sdk.box.params.NodeAttribute
import com.calreren.sdk.monitor.ValueType
import com.calreren.sdk.monitor.Variable
import com.calreren.sdk.network.models.ExpressionEntry
import com.calreren.sdk.util.IdGenerator
import kotlin.time.Duration

/**
 * A variable as one scene sees it: the variable, its type, how long a fetched value stays fresh
 * ([ttl]), and the value or expression the scene declares for it ([fallbackSource]), which stands
 * in while the variable has no value. Expressions reading the variable observe this node.
 */
public class MonitorValueBox(
    @JvmField public val scene: Scene,
    @JvmField public val variable: Variable,
    @JvmField public val valueType: ValueType,
    public val ttl: Duration,
    expression: ExpressionEntry?,
) : BoxNode() {
    override val nodeContext: PreferenceStore get() = scene.context.nodeContext

    /** The scene's declared value or expression for the variable. */
    @JvmField
    public val fallbackSource: NodeAttribute =
        coil.a_2.z(this, expression, JGONodeAttributeKey.VARIABLE_LASTVALUE, scene.context.expressionFactory)

    public val type: ValueType get() = valueType

    public val cacheTimeout: Duration get() = ttl

    /** [ttl] for Java callers. */
    public fun ttlValue(): Any = ttl

    /** The box the variable is named after in messages: the scene's root box. */
    public val ownerBox: Box get() = scene.rootBox

    public val converter: IdGenerator get() = idGenerator

    /** The type's value for "no value", as of now. */
    public val defaultValue: Any? get() = valueType.defaultValue(scene.context.clock)

    override fun findAttribute(attrKey: JGONodeAttributeKey): NodeAttribute? =
        if (attrKey == JGONodeAttributeKey.VARIABLE_LASTVALUE) fallbackSource else null

    /** The scene is destroyed; the variable itself lives on when others share it. */
    public fun dispose() {
        destroyed = true
    }

    /** The entry no longer counts: its scene was destroyed. */
    public val expired: Boolean get() = destroyed

    override fun toString(): String = "${scene.templateId}.${variable.name}"
}

/** The name the scene code uses for [MonitorValueBox]. */
public typealias VariableValue = MonitorValueBox
