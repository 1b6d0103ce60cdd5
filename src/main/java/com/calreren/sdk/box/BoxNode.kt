package com.calreren.sdk.box

import com.calreren.sdk.box.params.JGONodeAttributeKey
import com.calreren.sdk.box.params.NodeAttribute
import com.calreren.sdk.util.IdGenerator

/**
 * A node with attributes: a box, a variable, a value box. Attributes that read another node's
 * attribute while being evaluated register as its observers; when that attribute changes, the
 * observers are marked for re-evaluation and told in turn.
 */
public abstract class BoxNode {
    /** Set once the node is destroyed; destroyed nodes get no change notifications. */
    @JvmField
    public var destroyed: Boolean = false

    /** The logger and type converter this node evaluates with. */
    public abstract val nodeContext: PreferenceStore

    public open val environment: PreferenceStore
        get() = nodeContext

    public open val idGenerator: IdGenerator
        get() = nodeContext.typeConverter

    /** The same as [idGenerator], under the name Java callers read. */
    public val typeConverter: IdGenerator
        get() = idGenerator

    public fun store(): PreferenceStore = nodeContext

    private val observers = HashMap<JGONodeAttributeKey, LinkedHashSet<Pair<BoxNode, JGONodeAttributeKey>>>()

    /** The attribute for [key], or null when this node has none. */
    public open fun findAttribute(attrKey: JGONodeAttributeKey): NodeAttribute? = null

    /** Has [observerKey] of [observer] told whenever [key] of this node changes. */
    public fun addObserver(key: JGONodeAttributeKey, observer: BoxNode?, observerKey: JGONodeAttributeKey?) {
        if (observer == null || observerKey == null || observerKey == JGONodeAttributeKey.NONE) return
        synchronized(observers) {
            observers.getOrPut(key) { LinkedHashSet() }.add(observer to observerKey)
        }
    }

    /** Registers the attribute being evaluated (if any) as an observer of [key]. */
    public fun trackAccess(key: JGONodeAttributeKey, observer: BoxNode?, observerKey: JGONodeAttributeKey?) {
        addObserver(key, observer, observerKey)
    }

    /** Called when the value of [key] changed; tells its observers. */
    public open fun onAttributeChanged(key: JGONodeAttributeKey, synchronously: Boolean) {
        markChanged(key, synchronously)
    }

    /** Marks every observer of [key] for re-evaluation and tells it. */
    public fun markChanged(key: JGONodeAttributeKey, synchronously: Boolean) {
        val targets = synchronized(observers) { observers[key]?.toList() } ?: return
        for ((node, observerKey) in targets) {
            if (!node.destroyed) {
                node.invalidate(observerKey, synchronously)
            }
        }
    }

    /**
     * The value of [key] depends on something that changed. An attribute already waiting for
     * re-evaluation is not told again, which also ends cycles.
     */
    public open fun invalidate(key: JGONodeAttributeKey, synchronously: Boolean) {
        val attribute = findAttribute(key)
        if (attribute != null) {
            if (!attribute.dirty || attribute.isConstant) return
            attribute.dirty = false
        }
        onAttributeChanged(key, synchronously)
    }
}
