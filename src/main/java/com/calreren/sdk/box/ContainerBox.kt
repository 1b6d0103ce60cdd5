package com.calreren.sdk.box

import com.calreren.sdk.box.params.JGONodeAttributeKey
import com.calreren.sdk.box.params.NodeAttribute
import com.calreren.sdk.box.params.ValueTypes
import com.calreren.sdk.parsers.ParseContext

/**
 * A box holding the boxes its definition lists as children, built in definition order.
 */
public open class ContainerBox(context: BoxContext) : Box(context), ContainerNode {
    /** The child boxes, in definition order. */
    public val childBoxes: List<Box> = context.model.children.map { createBox(context.scene, this, it) }

    public fun children(context: ParseContext): List<Box> = childBoxes

    /**
     * The results of checking the fields of this container as a form group, each a map with
     * "valid" and "description"; a definition gives none, so they stay empty until set.
     */
    public val validation: ContainerValidation by lazy {
        ContainerValidation(attribute(JGONodeAttributeKey.NONE, ValueTypes.LIST, null))
    }

    /** The name the container's failed checks are listed under; none until set. */
    public val label: NodeAttribute by lazy { attribute(JGONodeAttributeKey.NONE, ValueTypes.STRING, null) }

    override fun getChildren(): List<Box> = childBoxes

    /** The content reaches as far right as the farthest visible child. */
    override fun contentWidth(size: JGOContentSize, context: ParseContext): Float =
        childBoxes.filter { it.isVisible(context) }.maxOfOrNull {
            ((it.layout.left.evaluate(context) as? Number)?.toFloat() ?: 0f) + ((it.layout.width.evaluate(context) as? Number)?.toFloat() ?: 0f)
        } ?: 0f

    /** The content reaches as far down as the lowest visible child. */
    override fun contentHeight(size: JGOContentSize, context: ParseContext): Float =
        childBoxes.filter { it.isVisible(context) }.maxOfOrNull {
            ((it.layout.top.evaluate(context) as? Number)?.toFloat() ?: 0f) + ((it.layout.height.evaluate(context) as? Number)?.toFloat() ?: 0f)
        } ?: 0f

    override fun onAttach() {
        super.onAttach()
        childBoxes.forEach { it.onAttach() }
    }

    override fun onActivate() {
        super.onActivate()
        childBoxes.forEach { it.onActivate() }
    }

    override fun onResume() {
        super.onResume()
        childBoxes.forEach { it.onResume() }
    }

    override fun onPause() {
        childBoxes.forEach { it.onPause() }
        super.onPause()
    }

    override fun onDetached() {
        childBoxes.forEach { it.onDetached() }
        super.onDetached()
    }

    override fun onDestroy() {
        childBoxes.forEach { it.onDestroy() }
        super.onDestroy()
    }

    /** A box scrolled away from its start keeps its scroll position (scrollX and scrollY, in dp). */
    override fun createState(): BoxState? {
        val x = (findAttribute(JGONodeAttributeKey.BOX_SCROLL_X)?.currentValue() as? Number)?.toFloat() ?: 0f
        val y = (findAttribute(JGONodeAttributeKey.BOX_SCROLL_Y)?.currentValue() as? Number)?.toFloat() ?: 0f
        return if (x != 0f || y != 0f) JGOScrollableBoxState(x, y) else null
    }

    override fun restoreState(state: BoxState) {
        if (state !is JGOScrollableBoxState) return
        setAttribute(JGONodeAttributeKey.BOX_SCROLL_X, state.scrollX)
        setAttribute(JGONodeAttributeKey.BOX_SCROLL_Y, state.scrollY)
    }
}

/** What checking the fields of a container gives. */
public class ContainerValidation(@JvmField public val results: NodeAttribute)

/** Every box below this one, depth first, each box before its children. */
public val Box.descendants: Sequence<Box>
    get() = sequence {
        val box = this@descendants
        if (box is ContainerBox) {
            for (child in box.childBoxes) {
                yield(child)
                yieldAll(child.descendants)
            }
        }
    }
