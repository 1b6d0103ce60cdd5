package com.calreren.sdk.actiondata

import com.calreren.sdk.box.Box
import com.calreren.sdk.infra.JGOAppSceneStack

/**
 * Goes back one scene: the scene below the head of the scene stack is shown again and the head
 * is dropped. With one scene or none on the stack there is nothing to go back to.
 */
class BackActionData(
    val box: Box?,
    val causeType: JGOCauseType,
) : ActionPerformer {
    override suspend fun perform(context: ActionContext) {
        val stack = context.sceneStack as JGOAppSceneStack
        val items = stack.stackItems
        if (items.size < 2) {
            context.logger.debug("JGOADBack") { "Nothing to go back to" }
            return
        }
        // Pushing the previous item with the head popped keeps the items below it, and the
        // previous item becomes the head again.
        val index = items.size - 2
        stack.push(items[index], context, causeType, box, 1)
    }

    override fun toString(): String = "NAVIGATE_BACK>;${CauseTypeMapper.toWireName(causeType)}"
}
