/*
 * Runs an invoke action. Starting from the box named by the first parameter, it gathers that box's
 * invoke targets and parses each into a performer, then enqueues it; nested invoke performers are
 * followed recursively instead of being queued. A set of performer keys, seeded with the calling
 * box's key, stops cycles, and meeting a key twice throws CancellationException. Non-visual boxes
 * parsed for their own invoke use their single target. Visual boxes use their submit target plus
 * an optional secondary target, gated by an awaited confirmation.
 */
package com.calreren.sdk.actiondata

import com.calreren.sdk.box.Box
import com.calreren.sdk.box.ButtonBox
import com.calreren.sdk.box.PullBox
import com.calreren.sdk.box.ShakeBox
import com.calreren.sdk.box.SwipeBox
import com.calreren.sdk.box.TimerBox
import com.calreren.sdk.box.params.JGOBoxType
import com.calreren.sdk.parsers.ParseContext
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive

internal class JGOADInvokeHandler(val params: ActionParams) : ActionPerformer {
    override suspend fun perform(ctx: ActionContext) {
        val box = params[0].asBox()
        ctx.logger.info("JGOADInvoke") { "Invoking recursive box $box" }
        recursiveInvoke(ctx, box, mutableSetOf(params.box.performerKey))
    }

    override fun toString(): String = "INVOKE > ${params[0].asBox()}"

    suspend fun recursiveInvoke(
        ctx: ActionContext,
        box: Box?,
        visitedPerformers: MutableSet<String>,
    ) {
        if (box == null) {
            ctx.logger.info("JGOADInvoke") { "Recursive invoke ended" }
            return
        }
        // add returns false for a key already in the set, as when box A invokes B and B invokes A.
        // The throw then aborts the whole chain, not just this branch.
        if (!visitedPerformers.add(box.performerKey)) {
            val cancelMessage =
                "Stopping invoke recursion; already invoked with key ${box.performerKey}"
            ctx.logger.info("JGOADInvoke") { cancelMessage }
            throw CancellationException(cancelMessage)
        }
        ctx.logger.info("JGOADInvoke") { "Including box $box" }
        for (invokeTarget in getInvokeHandlers(ctx, box)) {
            val performer = ctx.actionParser.createAction(invokeTarget) ?: continue
            if (performer is JGOADInvokeHandler) {
                recursiveInvoke(
                    ctx,
                    performer.params[0].asBox(),
                    visitedPerformers
                )
            } else {
                ctx.actionQueue.enqueueTyped(invokeTarget.actionType, performer)
            }
        }
    }

    suspend fun getInvokeHandlers(ctx: ActionContext, box: Box): List<ActionParams> {
        // If this is not a visual box, look to see if it has its own invoke (e.g. pull)
        return if (!box.type.isVisual) {
            if (box.isParsedWith(ParseContext.NON_VISUAL_INVOKE)) {
                when (box.type) {
                    JGOBoxType.PULL -> (box as PullBox).target?.let { listOf(it) }
                    JGOBoxType.SHAKE -> (box as ShakeBox).target?.let { listOf(it) }
                    JGOBoxType.TIMER -> (box as TimerBox).target?.let { listOf(it) }
                    JGOBoxType.HW_BTN -> (box as ButtonBox).target?.let { listOf(it) }
                    // A swipe falls back to its back target when no forward target is set.
                    JGOBoxType.SWIPE -> (box as SwipeBox).run { target ?: backTarget }
                            ?.let { listOf(it) }

                    else -> null
                }
            } else null
        } else {
            val target = box.submitTarget.takeIf { box.isSubmittable } ?: return emptyList()
            val list = mutableListOf<ActionParams>()
            list.add(target)

            box.secondaryTouchTarget?.let { list.add(it) }
            box.confirmation?.let { confirmation ->
                // A cancelled confirmation counts as declined
                val confirmed = try {
                    ctx.dialogs.await(confirmation)
                } catch (e: CancellationException) {
                    // A cancellation raised by the dialog while this coroutine is still active
                    // counts as a decline. If the coroutine itself was cancelled, the exception is
                    // rethrown so cancellation propagates.
                    if (!currentCoroutineContext().isActive) throw e
                    false
                }
                if (!confirmed)
                    return emptyList()
            }

            list
        } ?: emptyList()
    }

    val Box.performerKey: String
        get() = "${scene.templateId}.${scene.contentId}.$instanceId"

    companion object
}
