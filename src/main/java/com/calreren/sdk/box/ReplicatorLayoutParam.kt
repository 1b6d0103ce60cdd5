/*
 * Computes a replicator box's layout result. It first picks the horizontal or vertical layout
 * selector from the box's replication layout. When the layout includes headers and footers, it
 * evaluates the selected layout attribute for each of them. It then builds the replica list: a
 * count of 0 when there is no template, one shared value when the template's attribute is
 * constant, and otherwise one evaluated value for each replica.
 */
package com.calreren.sdk.box

import com.calreren.sdk.box.params.AttributeValue
import com.calreren.sdk.box.params.NodeAttribute
import com.calreren.sdk.box.params.ParamType
import com.calreren.sdk.box.params.ReplicatorLayoutParamType
import com.calreren.sdk.parsers.ParseContext

internal object ReplicatorLayoutParam : AttributeValue {
    override val type: ParamType
        get() = ReplicatorLayoutParamType

    override fun evaluate(
        box: BoxNode,
        attr: NodeAttribute,
        context: ParseContext,
    ): ReplicatorSceneResult {
        // Smart-casts the box. The call throws ClassCastException for any other box type.
        box as JGOReplicatorBox
        val parent = box.template.evaluate(context)
        val layout = box.replicationLayout.evaluate(context)
        // ROW and HORIZONTAL use the horizontal selector, and every other layout uses the vertical
        // one.
        val params = when (layout) {
            JGOReplicatorBox.ReplicationLayout.ROW,
            JGOReplicatorBox.ReplicationLayout.HORIZONTAL,
            -> HorizontalLayoutSelector
            else -> VerticalLayoutSelector
        }
        // The map is keyed by child, with headers added before footers. A child that is both a
        // header and a footer keeps one entry.
        val headerFooterList = if (layout.includesHeaderFooter) {
            (box.headers + box.footers).associateWith { child ->
                val layoutAttrs = (child as JGOBox).layoutAttributes as JGOReplicatorBox.ChildLayoutAttributes
                params.resolve(layoutAttrs)
                    .evaluate(context)
            }
        } else emptyMap()
        // With no template there are no replicas, so the result carries a count of 0.
        return if (parent == null) ReplicatorSceneResult(
            headerFooterList = headerFooterList,
            replicatorNumberList = ListNodeNone(0),
        )
        else {
            val layoutAttrs = parent.layoutAttributes as JGOReplicatorBox.ChildLayoutAttributes
            val childrenAttribute = params.resolve(layoutAttrs)
            // A constant attribute gives every replica the same value, so the replicas are not
            // walked.
            if (childrenAttribute.isConstant()) {
                ReplicatorSceneResult(
                    headerFooterList = headerFooterList,
                    replicatorNumberList = ListNodeNone(childrenAttribute.evaluate()),
                )
            } else {
                // the value is unused; only the evaluation is needed
                box.data.evaluate(context)

                // Values follow the iteration order of replicas, and each value comes from that
                // replica's own layout attributes.
                val childrenAttributes =
                    box.replicas.map { entry ->
                        val childLayoutAttributes =
                            (entry.value as JGOBox).layoutAttributes as JGOReplicatorBox.ChildLayoutAttributes
                        params.resolve(childLayoutAttributes)
                            .evaluate(context)
                    }
                ReplicatorSceneResult(
                    headerFooterList = headerFooterList,
                    replicatorNumberList = ListNodeValues(childrenAttributes),
                )
            }
        }
    }
}
