package com.calreren.sdk.actiondata

import com.calreren.sdk.box.params.NodeAttributeKeyParser
import com.calreren.sdk.parsers.ParseContext
import kotlinx.coroutines.delay

/**
 * Moves a number attribute of a box to a new value over time (ANIMATE): parameter 0 the box, 1 the
 * attribute's name, 2 the value it ends at and 3 the time it takes in milliseconds (at once when
 * absent). The value changes in steps of about one frame.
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
        val steps = duration / FRAME_MS
        for (step in 1 until steps) {
            if (target.isDisposed) return
            target.setAttribute(key, start + (end - start) * step / steps)
            delay(FRAME_MS.toLong())
        }
        if (!target.isDisposed) target.setAttribute(key, end)
    }

    override fun toString(): String = "ANIMATE>target=${params[0].asString()}"

    private companion object {
        const val FRAME_MS = 16
    }
}
