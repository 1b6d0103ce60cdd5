package com.calreren.sdk.actiondata

import com.calreren.sdk.box.params.NodeAttributeKeyParser
import com.calreren.sdk.parsers.ParseContext

/**
 * Moves a number attribute of a box to a new value over time (ANIMATE): parameter 0 the box, 1 the
 * attribute's name, 2 the value it ends at and 3 the time it takes in milliseconds (at once when
 * absent). The scene's animator changes the value once a frame.
 */
internal class AnimateAction(val params: ActionParams) : ActionPerformer {
    override suspend fun perform(context: ActionContext) {
        val target = params[0].asBox()
        val key = params[1].asString()?.let { NodeAttributeKeyParser.parseKey(it) }
        val end = params[2].asDouble()
        if (target == null || key == null || end == null) {
            context.logger.warn("JGOADAnimate") { "Missing target, attribute or value" }
            return
        }
        val start = (target.resolveAttribute(key, ParseContext.DEFAULT) as? Number)?.toDouble() ?: end
        val duration = params[3].asInt() ?: 0
        target.scene.runtime.animator.animate(target, key, start, end, duration.toLong())
    }

    override fun toString(): String = "ANIMATE>target=${params[0].asString()}"
}
