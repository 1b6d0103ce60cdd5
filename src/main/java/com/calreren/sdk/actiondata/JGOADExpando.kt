/*
 * Runs as an action performer. It checks the target box, resolves the behavior name to an enum
 * value, and then sets the box's visible attribute once.
 */
package com.calreren.sdk.actiondata

import com.calreren.sdk.box.params.JGONodeAttributeKey

/**
 * Opens, closes or toggles (EXPANDO, parameter 1, TOGGLE when absent) the box in parameter 0 by
 * showing or hiding it.
 */
internal class JGOADExpando(val params: ActionParams) : JGOActionData, ActionPerformer {
    override suspend fun perform(context: ActionContext) {
        val target = params[0].asBox()
        // A missing or disposed box is not touched; an error is logged instead.
        if (target == null || target.isDisposed) {
            context.logger.error("JGOADExpando", null, JGOADExpandoPerform3(target))
            return
        }
        // The name in parameter 1 is matched without regard to case, so "open" selects OPEN, while
        // an unknown or absent value falls back to TOGGLE.
        val behavior = ExpandoBehavior.entries.firstOrNull { it.name.equals(params[1].asString(), true) }
            ?: ExpandoBehavior.TOGGLE
        val open = when (behavior) {
            // TOGGLE inverts the current visibility, so a visible box is hidden.
            ExpandoBehavior.TOGGLE -> !target.isVisible()
            ExpandoBehavior.OPEN -> true
            ExpandoBehavior.CLOSE -> false
        }
        target.setAttribute(JGONodeAttributeKey.BOX_VISIBLE, open)
    }

    override fun toString(): String = "EXPANDO>target=${params[0].asString()}"

    companion object {
        enum class ExpandoBehavior {
            TOGGLE, OPEN, CLOSE;
            companion object
        }
    }

}
