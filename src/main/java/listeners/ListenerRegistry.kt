package listeners

import definitions.Definition

/** The listeners registered for each definition. */
class ListenerRegistry {
    private val listeners = HashMap<Definition, Any>()

    /** The listener list of [definition], or null when none is registered. */
    fun listenersFor(definition: Definition): Any? = listeners[definition]
}
