package com.calreren.sdk.actiondata

import com.calreren.sdk.network.models.ExpressionEntry

/**
 * Runs the actions given as its parameters (INVOKE_ACTIONS), one after the other through the
 * action queue, each for the same box and cause. A parameter that is not an action is skipped.
 */
internal class InvokeActionsAction(val params: ActionParams) : ActionPerformer {
    override suspend fun perform(context: ActionContext) {
        for (entry in params.model.entries.drop(1)) {
            val action = entry.value as? List<*> ?: continue
            val model = ActionModel(action.map { ExpressionEntry(it) })
            context.actionQueue.executeAction(ActionFactory.create(params.box, model, params.causeType))
        }
    }

    override fun toString(): String = "INVOKE_ACTIONS>count=${params.model.entries.size - 1}"
}
