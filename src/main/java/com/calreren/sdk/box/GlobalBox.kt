package com.calreren.sdk.box

import com.calreren.sdk.android.CoroutineDispatchers
import com.calreren.sdk.parsers.ParseContext
import com.calreren.sdk.util.Observable

/**
 * The app's global values by name (settings the content server hands out), read by expressions
 * and integrations. [update] replaces them all and tells the observers of [updates].
 */
public class GlobalBox(private val dispatchers: CoroutineDispatchers) {
    @Volatile
    private var values: Map<String, Any?> = emptyMap()

    /** Publishes this box after every [update]. */
    @JvmField
    public val updates: Observable = Observable()

    /** [updates], for Java callers. */
    public fun getUpdates(): Observable = updates

    public fun update(newValues: Map<String, Any?>) {
        values = LinkedHashMap(newValues)
        updates.publish(this)
    }

    /** The global [name], or null when there is none. */
    public fun resolve(context: ParseContext, name: String): Any? = values[name]

    public operator fun get(name: String): Any? = values[name]

    /** A scheduled alarm went off: tells the observers of [updates] to read the values again. */
    public fun tick() {
        updates.publish(this)
    }

    public fun getStaticMember(context: ParseContext, name: String): Any? = resolve(context, name)
}
