package com.calreren.sdk.box

import com.calreren.sdk.box.params.JGONodeAttributeKey
import com.calreren.sdk.box.params.NodeAttribute
import com.calreren.sdk.box.params.ValueTypes
import com.calreren.sdk.network.models.BoxModel
import com.calreren.sdk.network.models.JGOReplicatorBoxModel
import com.calreren.sdk.parsers.ParseContext

/**
 * A replicator: it repeats its template box once for each item of its data, between its header
 * and footer boxes. The template is the first child of the definition; a definition names no
 * headers or footers, so they stay empty. Each replica is built from the template's definition
 * and reads its item as `replicantData` and its position as `replicantIndex`.
 */
public open class JGOReplicatorBox(context: BoxContext) : ContainerBox(context), ReplicatorScene {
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

    private val model: JGOReplicatorBoxModel? get() = context.model as? JGOReplicatorBoxModel

    /** The items replicated, one replica each: a list (or an expression giving one); none by default. */
    public val data: NodeAttribute by lazy { attribute(model?.data, JGONodeAttributeKey.NONE, ValueTypes.ANY, null) }

    private val layoutName: NodeAttribute by lazy { attribute(model?.layout, JGONodeAttributeKey.NONE, ValueTypes.STRING, null) }

    /** How many columns a column layout has; more than one makes it a grid. */
    public val columns: NodeAttribute by lazy { attribute(model?.columns, JGONodeAttributeKey.NONE, ValueTypes.INT, 1) }

    /** The gap between replicas, in dp. */
    public val spacing: NodeAttribute by lazy { attribute(model?.spacing, JGONodeAttributeKey.NONE, ValueTypes.finiteDoubleType, 0.0) }

    /** The layout of the replicas. */
    public val replicationLayout: Resolved<ReplicationLayout> = Resolved { ReplicationLayout.parse(layoutName.evaluate(it)) }

    /** The box every replica copies, or null when the definition has no children. */
    override val template: Resolved<Box?> = Resolved { childBoxes.firstOrNull() }

    public val headers: List<Box> = emptyList()

    public val footers: List<Box> = emptyList()

    /** The replicas built so far, by item index, in item order. */
    public val replicas: MutableMap<Int, Box> = LinkedHashMap()

    /** The first replica a scrolled list shows and how far (in dp) it is scrolled out of view. */
    @Volatile
    public var scrollPosition: Pair<Int, Float> = 0 to 0f

    override val isDetached: Boolean get() = destroyed || !isAttached()

    /** Replicas are laid out in rows and columns, never by the flex rules. */
    override fun isFlexbox(): Boolean = false

    /** The replicas of the current data, built from the template the first time they are asked for. */
    public fun replicaBoxes(): List<Box> = synchronized(replicas) {
        if (replicas.isEmpty()) buildReplicas()
        replicas.values.toList()
    }

    /** Drops the replicas and builds them again from the current data. */
    override fun rebuild() {
        synchronized(replicas) {
            replicas.values.forEach { it.onDestroy() }
            replicas.clear()
            buildReplicas()
        }
        onAttributeChanged(JGONodeAttributeKey.BOX_CHILDREN, false)
    }

    /** One replica of the template per item of the data; a value that is no list gives none. */
    private fun buildReplicas() {
        val templateModel: BoxModel = context.model.children.firstOrNull() ?: return
        val items = data.evaluate(ParseContext.DEFAULT) as? List<*> ?: return
        items.forEachIndexed { index, item ->
            replicas[index] = createBox(scene, Replicant(this, ReplicantSpec(index, item)), templateModel)
        }
    }

    override fun onDestroy() {
        synchronized(replicas) { replicas.values.forEach { it.onDestroy() } }
        super.onDestroy()
    }
}

/** What a replica is placed in: its replicator and its item. */
public class Replicant(
    @JvmField public val replicator: JGOReplicatorBox,
    @JvmField public val spec: ReplicantSpec,
) : ContainerNode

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
