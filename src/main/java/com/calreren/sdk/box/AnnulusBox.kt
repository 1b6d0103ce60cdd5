/*
 * Holds the attributes of an annulus-style drawing node, read once from its JGOAnnulusBoxModel at
 * construction, and lets callers look them up by key through findAttribute. Incoming updates go
 * through applyAttribute. Arc and start angle are parsed to doubles and passed to the scene's
 * animator, while every other key falls back to the base Box handling. Once isDestroyed is set,
 * all updates are dropped.
 */
package com.calreren.sdk.box

import com.calreren.sdk.box.params.ValueTypes
import com.calreren.sdk.box.params.JGONodeAttributeKey
import com.calreren.sdk.box.params.NodeAttribute
import com.calreren.sdk.box.params.ValueType
import com.calreren.sdk.network.models.JGOAnnulusBoxModel
import com.calreren.sdk.ui.UiNode
import com.calreren.sdk.ui.InteractiveNode

@Suppress("PropertyName")
internal class AnnulusBox(
    context: BoxContext,
) : Box(context), InteractiveNode {
    val animateChanges: NodeAttribute

    @JvmField
    val arc: NodeAttribute

    @JvmField
    val color: NodeAttribute

    @JvmField
    val endCapRounding: NodeAttribute

    @JvmField
    val radius: NodeAttribute

    @JvmField
    val startAngle: NodeAttribute

    @JvmField
    val startCapRounding: NodeAttribute

    @JvmField
    val thickness: NodeAttribute

    init {
        // The cast throws ClassCastException if the context carries any other model type, so this
        // box must only be created for annulus models.
        val model = context.model as JGOAnnulusBoxModel
        animateChanges = defaultedAttribute(model.animateChanges, JGONodeAttributeKey.ANNULUSBOX_ANIMATE_CHANGES, ValueType.uDoubleType)
        arc = defaultedAttribute(model.arc, JGONodeAttributeKey.ANNULUSBOX_ARC, defaultArc)
        // Color is registered under the shared BOX_COLOR key with a black default. Because
        // findAttribute matches that key here before delegating, this attribute shadows any base
        // lookup for it.
        color = attribute(model.color, JGONodeAttributeKey.BOX_COLOR, ValueTypes.STRING, "#000000")
        endCapRounding = attribute(model.endCapRounding, JGONodeAttributeKey.ANNULUSBOX_END_CAP_ROUNDING, ValueTypes.BOOLEAN, false)
        radius = defaultedAttribute(model.radius, JGONodeAttributeKey.ANNULUSBOX_RADIUS, defaultRadius)
        startAngle = defaultedAttribute(model.startAngle, JGONodeAttributeKey.ANNULUSBOX_START_ANGLE, defaultStartAngle)
        startCapRounding = attribute(model.startCapRounding, JGONodeAttributeKey.ANNULUSBOX_START_CAP_ROUNDING, ValueTypes.BOOLEAN, false)
        thickness = defaultedAttribute(model.thickness, JGONodeAttributeKey.ANNULUSBOX_THICKNESS, defaultThickness)
    }

    override fun attach(view: UiNode) {
        super.attach(view)
    }

    override fun findAttribute(attrKey: JGONodeAttributeKey): NodeAttribute? = when (attrKey) {
        JGONodeAttributeKey.ANNULUSBOX_ANIMATE_CHANGES -> animateChanges
        JGONodeAttributeKey.ANNULUSBOX_ARC -> arc
        JGONodeAttributeKey.BOX_COLOR -> color
        JGONodeAttributeKey.ANNULUSBOX_END_CAP_ROUNDING -> endCapRounding
        JGONodeAttributeKey.ANNULUSBOX_RADIUS -> radius
        JGONodeAttributeKey.ANNULUSBOX_START_ANGLE -> startAngle
        JGONodeAttributeKey.ANNULUSBOX_START_CAP_ROUNDING -> startCapRounding
        JGONodeAttributeKey.ANNULUSBOX_THICKNESS -> thickness
        else -> super.findAttribute(attrKey)
    }

    override fun applyAttribute(attrKey: JGONodeAttributeKey, rawValue: Any?) {
        // Updates are ignored once the box is destroyed
        if (isDestroyed) {
            return
        }
        when (attrKey) {
            JGONodeAttributeKey.ANNULUSBOX_ARC -> {
                // The parsed value must be a Number, or the cast throws. It is widened to Double,
                // so an Int 90 becomes 90.0. It is then handed to the scene's animator with its
                // key instead of being stored directly here.
                val value = (parseAttributeValue(arc.type, rawValue, parseContext()) as Number).toDouble()
                context.scene.context.animator.animate(this, attrKey, value)
            }
            JGONodeAttributeKey.ANNULUSBOX_START_ANGLE -> {
                val value = (parseAttributeValue(startAngle.type, rawValue, parseContext()) as Number).toDouble()
                context.scene.context.animator.animate(this, attrKey, value)
            }
            else -> super.applyAttribute(attrKey, rawValue)
        }
    }

    /**
     * These defaults apply when the model omits a value: start angle and arc are 0.0, thickness is
     * 5.0 and radius is 11.0, each of finite double type.
     */
    companion object {
        val defaultStartAngle = ValueType.finiteDoubleType.withDefault(0.0)
        val defaultThickness = ValueType.finiteDoubleType.withDefault(5.0)
        val defaultRadius = ValueType.finiteDoubleType.withDefault(11.0)
        val defaultArc = ValueType.finiteDoubleType.withDefault(0.0)
    }
}
