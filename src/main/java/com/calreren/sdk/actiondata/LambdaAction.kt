/*
 * Runs a suspending lambda, with the context as receiver, on perform.
 */
package com.calreren.sdk.actiondata

class LambdaAction(private val action: suspend ActionContext.() -> Unit) : ActionPerformer {
    override suspend fun perform(context: ActionContext) {
        action(context)
    }
}
