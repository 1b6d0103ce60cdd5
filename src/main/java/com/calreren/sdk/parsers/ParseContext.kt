package com.calreren.sdk.parsers

import com.calreren.sdk.box.Box
import com.calreren.sdk.box.BoxNode
import com.calreren.sdk.box.params.JGONodeAttributeKey

/**
 * The state an expression is evaluated in. [evaluationStack] holds the attributes being
 * evaluated, outermost first: the last one is the attribute whose expression runs now, and an
 * attribute met twice is a cycle. Values read while [overrides] is not empty are not cached.
 * [thisValue] is what the expression's `this` names, the node being evaluated unless one is given; [start]
 * and [end] the character range of
 * the part being evaluated, for error reports.
 */
class ParseContext @JvmOverloads constructor(
    @JvmField val evaluationStack: List<Pair<BoxNode, JGONodeAttributeKey>> = emptyList(),
    @JvmField val overrides: Map<JGONodeAttributeKey, Any?> = emptyMap(),
    private val givenThis: Any? = null,
    val start: Int = 0,
    val end: Int = 0,
) {
    val thisValue: Any?
        get() = givenThis ?: node

    /** The node whose attribute is being evaluated, or null at the top level. */
    val node: BoxNode?
        get() = evaluationStack.lastOrNull()?.first

    /** The key of the attribute being evaluated, or NONE at the top level. */
    val attributeKey: JGONodeAttributeKey
        get() = evaluationStack.lastOrNull()?.second ?: JGONodeAttributeKey.NONE

    fun node(): BoxNode? = node

    fun currentNode(): BoxNode? = node

    fun currentKey(): JGONodeAttributeKey = attributeKey

    /** The node and key to register as observers of what the evaluation reads. */
    val observer: BoxNode?
        get() = node

    val scope: JGONodeAttributeKey
        get() = attributeKey

    /** The node being evaluated when it is a box. */
    fun box(): Box? = node as? Box

    /** The attributes being evaluated as "node.key" entries; only the innermost unless [full]. */
    fun describe(full: Boolean): String {
        val entries = if (full) evaluationStack else evaluationStack.takeLast(1)
        return entries.joinToString(" -> ") { (node, key) -> "$node.${key.jsonName}" }
    }

    override fun toString(): String = "ParseContext(${describe(true)})"

    companion object {
        /** The context of an evaluation that no other attribute asked for. */
        @JvmField
        val DEFAULT = ParseContext()

        /** A context for conversions that evaluate nothing. */
        @JvmField
        val EMPTY = ParseContext()

        /** The context boxes without a view are parsed in when they are invoked. */
        @JvmField
        val NON_VISUAL_INVOKE = ParseContext()

        /**
         * A context like [context] with the given evaluation stack. With bit 2 of [flags] set, the
         * overrides stay those of [context]; otherwise they are [overrides].
         */
        @JvmStatic
        fun push(
            context: ParseContext,
            evaluationStack: List<Pair<BoxNode, JGONodeAttributeKey>>,
            overrides: Map<JGONodeAttributeKey, Any?>?,
            flags: Int,
        ): ParseContext = ParseContext(
            evaluationStack,
            if (flags and 2 != 0) context.overrides else overrides.orEmpty(),
            context.givenThis,
            context.start,
            context.end,
        )
    }
}
