package com.calreren.sdk.box

import com.calreren.sdk.box.params.NodeAttribute

/** A box attribute whose values are of one type [T]; a value of another type fails where it is used. */
public class TypedAttribute<T>(@JvmField public val attribute: NodeAttribute) {
    /** The attribute's current value. */
    @Suppress("UNCHECKED_CAST")
    public fun evaluate(): T = attribute.evaluate() as T

    /** The current value, as [evaluate] gives it. */
    public val value: T get() = evaluate()
}
