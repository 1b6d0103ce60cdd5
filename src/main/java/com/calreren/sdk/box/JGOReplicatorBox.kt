package com.calreren.sdk.box

import com.calreren.sdk.box.params.JGONodeAttributeKey
import com.calreren.sdk.box.params.NodeAttribute
import com.calreren.sdk.box.params.ValueTypes
import com.calreren.sdk.parsers.ParseContext

/**
 * A replicator: it repeats its template box once for each item of its data, between its header
 * and footer boxes. The template is the first child of the definition; a definition names no
 * headers or footers, so they stay empty.
 */
public open class JGOReplicatorBox(context: BoxContext) : ContainerBox(context) {
    /** How the replicas are laid out; the lists (VERTICAL, HORIZONTAL) show headers and footers. */
    public enum class ReplicationLayout(@JvmField public val includesHeaderFooter: Boolean) {
        VERTICAL(true),
        HORIZONTAL(true),
        ROW(false),
        COLUMN(false),
        ;

        public companion object {
            /** The layout named [name] (any case); an unknown or missing name is VERTICAL. */
            @JvmStatic
            public fun parse(name: Any?): ReplicationLayout =
                entries.firstOrNull { it.name.equals(name?.toString(), ignoreCase = true) } ?: VERTICAL
        }
    }

    /** The size attributes of a child of the replicator along both axes. */
    public class ChildLayoutAttributes(
        @JvmField public val width: NodeAttribute,
        @JvmField public val height: NodeAttribute,
    )

    /** A value of the replicator computed in a parse context. */
    public class Resolved<T>(private val resolve: (ParseContext) -> T) {
        public fun evaluate(context: ParseContext): T = resolve(context)
    }

    /** The items replicated, one replica each; none until set. */
    public val data: NodeAttribute by lazy { attribute(JGONodeAttributeKey.NONE, ValueTypes.ANY, null) }

    private val layoutName: NodeAttribute by lazy { attribute(JGONodeAttributeKey.NONE, ValueTypes.STRING, null) }

    /** The layout of the replicas. */
    public val replicationLayout: Resolved<ReplicationLayout> = Resolved { ReplicationLayout.parse(layoutName.evaluate(it)) }

    /** The box every replica copies, or null when the definition has no children. */
    public val template: Resolved<Box?> = Resolved { childBoxes.firstOrNull() }

    public val headers: List<Box> = emptyList()

    public val footers: List<Box> = emptyList()

    /** The replicas built so far, by item index, in item order. */
    public val replicas: MutableMap<Int, Box> = LinkedHashMap()
}

/** Which size of a child a replicator's layout runs along. */
internal sealed class ReplicatorLayoutSelector {
    abstract fun resolve(attributes: JGOReplicatorBox.ChildLayoutAttributes): NodeAttribute
}

/** Rows and horizontal lists run along the width. */
internal object HorizontalLayoutSelector : ReplicatorLayoutSelector() {
    override fun resolve(attributes: JGOReplicatorBox.ChildLayoutAttributes): NodeAttribute = attributes.width
}

/** Columns and vertical lists run along the height. */
internal object VerticalLayoutSelector : ReplicatorLayoutSelector() {
    override fun resolve(attributes: JGOReplicatorBox.ChildLayoutAttributes): NodeAttribute = attributes.height
}

/** The box's size attributes, as a child of a replicator reads them. */
public val Box.layoutAttributes: JGOReplicatorBox.ChildLayoutAttributes
    get() = JGOReplicatorBox.ChildLayoutAttributes(layout.width, layout.height)
