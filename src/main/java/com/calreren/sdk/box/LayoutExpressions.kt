package com.calreren.sdk.box

import com.calreren.sdk.box.params.AttributeValue
import com.calreren.sdk.box.params.AttributeValueResolver
import com.calreren.sdk.box.params.AutoLayoutType
import com.calreren.sdk.box.params.FillLayoutType
import com.calreren.sdk.box.params.FitLayoutType
import com.calreren.sdk.box.params.JGONodeAttributeKey
import com.calreren.sdk.box.params.LayoutType
import com.calreren.sdk.box.params.NodeAttribute
import com.calreren.sdk.box.params.OffsetParamType
import com.calreren.sdk.box.params.ParamTypes
import com.calreren.sdk.box.params.PercentValue
import com.calreren.sdk.box.params.SizeParamType
import com.calreren.sdk.parsers.ParseContext

/*
 * The computed bounds and constraints of a box: its inner size (its size less its paddings), its
 * outer size (the inner size of the box it is placed in), the extent of its content, and the
 * values of "N%", "fit", "fill" and "auto" sizes and positions.
 */

private fun NodeAttribute?.floatIn(context: ParseContext): Float = (this?.evaluate(context) as? Number)?.toFloat() ?: 0f

private fun Box.attributeFloat(key: JGONodeAttributeKey, context: ParseContext): Float = findAttribute(key).floatIn(context)

/** Which constraint of a box a [ConstraintExpression] computes. */
public enum class BoxConstraint {
    INNER_WIDTH,
    INNER_HEIGHT,
    OUTER_WIDTH,
    OUTER_HEIGHT,
    EXTENT_X,
    EXTENT_Y,
}

/** The constraint [constraint] of the box. */
public class ConstraintExpression(public val constraint: BoxConstraint) : AttributeValue {
    override val type: LayoutType get() = SizeParamType

    override fun evaluate(node: BoxNode, attr: NodeAttribute, context: ParseContext): Any {
        val box = node as Box
        return when (constraint) {
            BoxConstraint.INNER_WIDTH -> (box.layout.width.floatIn(context) -
                box.attributeFloat(JGONodeAttributeKey.BOX_PADDING_LEFT, context) -
                box.attributeFloat(JGONodeAttributeKey.BOX_PADDING_RIGHT, context)).coerceAtLeast(0f)
            BoxConstraint.INNER_HEIGHT -> (box.layout.height.floatIn(context) -
                box.attributeFloat(JGONodeAttributeKey.BOX_PADDING_TOP, context) -
                box.attributeFloat(JGONodeAttributeKey.BOX_PADDING_BOTTOM, context)).coerceAtLeast(0f)
            // The root box of a root scene takes the screen size the system bars report; any other
            // outermost box is its own outer size.
            BoxConstraint.OUTER_WIDTH -> (box.parent as? Box)?.layout?.innerWidth.floatIn(context).takeIf { box.parent is Box }
                ?: ((box.parent as? SystemBarController)?.width?.get() as? Number)?.toFloat()
                ?: box.layout.width.floatIn(context)
            BoxConstraint.OUTER_HEIGHT -> (box.parent as? Box)?.layout?.innerHeight.floatIn(context).takeIf { box.parent is Box }
                ?: ((box.parent as? SystemBarController)?.contentHeight?.get() as? Number)?.toFloat()
                ?: box.layout.height.floatIn(context)
            BoxConstraint.EXTENT_X -> box.contentWidth(JGOContentSize.MAX, context)
            BoxConstraint.EXTENT_Y -> box.contentHeight(JGOContentSize.MAX, context)
        }
    }

    public companion object {
        @JvmField public val INNER_WIDTH: ConstraintExpression = ConstraintExpression(BoxConstraint.INNER_WIDTH)
        @JvmField public val INNER_HEIGHT: ConstraintExpression = ConstraintExpression(BoxConstraint.INNER_HEIGHT)
        @JvmField public val OUTER_WIDTH: ConstraintExpression = ConstraintExpression(BoxConstraint.OUTER_WIDTH)
        @JvmField public val OUTER_HEIGHT: ConstraintExpression = ConstraintExpression(BoxConstraint.OUTER_HEIGHT)
        @JvmField public val EXTENT_X: ConstraintExpression = ConstraintExpression(BoxConstraint.EXTENT_X)
        @JvmField public val EXTENT_Y: ConstraintExpression = ConstraintExpression(BoxConstraint.EXTENT_Y)
    }
}

/**
 * "N%" of the outer size along the attribute's axis: the inner width of the box around it for
 * widths and lefts, its inner height for heights and tops.
 */
public class OuterPercentExpression(public val percent: PercentValue) : AttributeValue {
    override val type: LayoutType get() = percent

    override fun evaluate(node: BoxNode, attr: NodeAttribute, context: ParseContext): Any {
        val box = node as Box
        val outer = if (ContentSizeExpression.isVertical(attr.key)) box.layout.outerHeight else box.layout.outerWidth
        return percent.value / 100f * outer.floatIn(context)
    }
}

/**
 * How sizes and positions given as layout words are computed: percentages of the outer size,
 * "fit"/"fill"/"auto" from the content. Other layout types are evaluated as they are.
 */
public object LayoutValueResolver : AttributeValueResolver {
    override fun resolve(box: Box, type: LayoutType): AttributeValue? = when (type) {
        is PercentValue -> OuterPercentExpression(type)
        FitLayoutType -> ContentSizeExpression.FIT
        FillLayoutType -> ContentSizeExpression.FILL
        AutoLayoutType -> ContentSizeExpression.AUTO
        else -> null
    }
}

/**
 * The position or size of a box whose parent lays it out (a flex child): the parent's layout
 * decides, which starts from the box's own intrinsic value.
 */
public object AutoLayoutExpression : AttributeValue {
    override val type: LayoutType get() = OffsetParamType

    override fun evaluate(node: BoxNode, attr: NodeAttribute, context: ParseContext): Any {
        val box = node as Box
        val intrinsic = when (attr.key) {
            JGONodeAttributeKey.BOX_BOUNDS_LEFT -> box.layout.intrinsicLeft
            JGONodeAttributeKey.BOX_BOUNDS_TOP -> box.layout.intrinsicTop
            JGONodeAttributeKey.BOX_BOUNDS_WIDTH -> box.layout.intrinsicWidth
            else -> box.layout.intrinsicHeight
        }
        return intrinsic.floatIn(context)
    }
}

/** The size of an annulus: its ring's outer diameter, twice the radius plus the thickness. */
public object AnnulusSizeExpression : AttributeValue {
    override val type: LayoutType get() = ParamTypes.INSTANCE

    override fun evaluate(node: BoxNode, attr: NodeAttribute, context: ParseContext): Any {
        val box = node as Box
        return 2f * box.attributeFloat(JGONodeAttributeKey.ANNULUSBOX_RADIUS, context) +
            box.attributeFloat(JGONodeAttributeKey.ANNULUSBOX_THICKNESS, context)
    }
}

/** A box that lays out its children itself (a flex box): their bounds come from its layout. */
public interface AutoLayoutParent
