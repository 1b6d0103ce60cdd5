package com.calreren.sdk.box

/**
 * A replicator: a box that repeats one template scene for each of its items. The scene monitor
 * rebuilds it once the template has been reloaded.
 */
public interface ReplicatorScene {
    /** Whether the replicator is no longer shown; a detached replicator is not rebuilt. */
    public val isDetached: Boolean

    /** The template the items are built from; null while the replicator has none. */
    public val template: Any?

    /** Whether the items are laid out as a flexbox, wrapping into rows. */
    public fun isFlexbox(): Boolean

    /** Whether the items are drawn as a lazy list or grid (all but flexbox replicators). */
    public val useLazyLayout: Boolean get() = !isFlexbox()

    /** Builds the replicator's items again from its template. */
    public fun rebuild()
}
