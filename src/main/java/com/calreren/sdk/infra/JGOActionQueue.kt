/*
 * Queues actions and UI-task requests, and runs them on a TaskExecutor once an ActionContext
 * arrives through attach. Each enqueue call adds its item to a shared pending list and launches a
 * task. That task drains everything pending at that moment and runs the items in order, so an item
 * may be run by an earlier launch than its own. UI-task requests collect attribute keys per box
 * and are flushed in the foreground scope, one flush at a time under a mutex. No action performs
 * and no flush runs until attach completes the deferred context, and stopping all views discards
 * any work that has not yet been taken.
 */
package com.calreren.sdk.infra

import com.calreren.sdk.actiondata.ActionContext
import com.calreren.sdk.actiondata.ActionCreator
import com.calreren.sdk.actiondata.ActionData2
import com.calreren.sdk.actiondata.ActionParams
import com.calreren.sdk.actiondata.ActionPerformer
import com.calreren.sdk.actiondata.JGOActionType
import com.calreren.sdk.actiondata.ProgrammaticActionItem
import com.calreren.sdk.android.MutexLock
import com.calreren.sdk.android.withLock
import com.calreren.sdk.box.Box
import com.calreren.sdk.box.params.JGONodeAttributeKey
import com.calreren.sdk.ui.tasks.Scope
import com.calreren.sdk.ui.tasks.TaskExecutor
import com.calreren.sdk.util.Marker
import com.calreren.sdk.util.observeValue
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.EnumSet
import java.util.concurrent.CancellationException

internal class JGOActionQueue(
    observerHolder: ObserverHolder,
    private val appInteractionState: AppInteractionState,
    private val executor: TaskExecutor,
    private val logger: Logger3,
    threads: Marker,
    private val actionCreator: ActionCreator,
    private val resultHandler: Logger2
) : BaseLifecycleListener() {
    /**
     * Items that have been added but not yet drained by a launch; guarded by pendingLock.
     */
    private val pendingItems = ArrayList<ActionData2>()
    private val pendingLock = MutexLock()
    /**
     * Attribute keys requested per box since the last flush. A flush swaps in a fresh map instead
     * of clearing this one, so the drained map can be handed to runUITasks while new requests go
     * into the new map.
     */
    private var attributesByBox: MutableMap<Box, MutableSet<JGONodeAttributeKey>> = mutableMapOf()
    private val attributesLock = MutexLock()
    /**
     * Serializes flushes so that runUITasks calls never overlap.
     */
    private val mutex = Mutex()

    // Completed once the action context is available; actions wait for it before running.
    private val scope = CompletableDeferred<ActionContext>()

    /** This queue, as the composition root reaches it to hand over the action context. */
    @JvmField val dispatcher: JGOActionQueue = this

    /** Makes [context] available to the actions waiting for it. */
    fun attach(context: ActionContext) {
        // Completing an already-completed deferred returns false, so a second attach is ignored
        // and the first context stays.
        scope.complete(context)
    }

    init {
        observerHolder.observeValue(this)
    }

    fun enqueue(item: ActionPerformer): CoroutineHolder = enqueueTyped(null, item)

    /** Drops the queued items that no launch has taken yet. */
    fun clear() {
        pendingLock.withLock {
            pendingItems.clear()
        }
    }

    fun executeActionItems(actionItem: ActionData2): CoroutineHolder {
        pendingLock.withLock {
            pendingItems.add(actionItem)
        }
        return CoroutineHolder(executor.launch {
            // Takes everything queued so far, not just actionItem. With calls A then B, the first
            // launch may run both, and the second launch then finds an empty list.
            val itemsToProcess = pendingLock.withLock {
                pendingItems.toList().also { pendingItems.clear() }
            }
            itemsToProcess.forEach { item ->
                executeActionItem(item)
            }
        })
    }

    /** Queues one action item (an action's parameters) to run after the ones already queued. */
    fun enqueueActionItem(actionItem: ActionData2): CoroutineHolder = executeActionItems(actionItem)

    fun enqueueTyped(
        type: JGOActionType?,
        item: ActionPerformer
    ): CoroutineHolder = executeActionItems(ProgrammaticActionItem(type, item))

    fun executeUiTasks(
        box: Box,
        attr: JGONodeAttributeKey
    ) {
        attributesLock.withLock {
            // The EnumSet drops duplicates, so requesting the same attribute twice before a flush
            // runs it once.
            attributesByBox.getOrPut(box) { EnumSet.noneOf(JGONodeAttributeKey::class.java) }
                .add(attr)
        }
        executor.launchInScope(Scope.FOREGROUND, EmptyCoroutineContext) {
            mutex.withLock {
                val boxesToProcess = attributesLock.withLock {
                    attributesByBox.also { attributesByBox = mutableMapOf() }
                }
                // The await happens while the mutex is held, so later flushes wait behind this one
                // until attach supplies the context.
                scope.await().runUITasks(boxesToProcess)
            }
        }
    }

    private suspend fun executeActionItem(actionItem: ActionData2) {
        val type: JGOActionType?
        val action: ActionPerformer?

        when (actionItem) {
            is ActionParams -> {
                type = actionItem.actionType
                // createAction may give null; that case is logged and skipped below.
                action = actionCreator.createAction(actionItem)
            }

            is ProgrammaticActionItem -> {
                type = actionItem.actionType
                action = actionItem.action
            }

            else -> return
        }
        if (action == null) {
            logger.error(TAG, null) { "No action available for $actionItem" }
            return
        }

        try {
            logger.debug(TAG, null) { "Executing action $type: $action" }
            try {
                val result = action.perform(scope.await())
                // Results that are Unit, and results of untyped actions, are not passed to
                // resultHandler.
                if (result !is Unit && type != null) {
                    resultHandler(type, result)
                    logger.debug(TAG, null) { "Action $type ($action) returned $result" }
                }
            } catch (e: CancellationException) {
                logger.debug(TAG, null) { "Action $type ($action) was cancelled: $e" }
            } catch (e: Throwable) {
                logger.error(TAG, e) { "Action $type ($action) failed" }
                logger.reportException(e)
            }
        } finally {
            logger.debug(TAG, null) { "Finished action $type ($action)" }
        }
    }

    /**
     * Runs in the caller's coroutine and bypasses the pending list.
     */
    suspend fun executeAction(actionParams: ActionParams) {
        executeActionItem(actionParams)
    }

    suspend fun executeTypedAction(
        type: JGOActionType?,
        action: ActionPerformer
    ) {
        executeActionItem(ProgrammaticActionItem(type, action))
    }

    override fun onAllViewsStopped() {
        // Tasks that were already launched keep running; only items not yet drained and attributes
        // not yet flushed are dropped.
        pendingLock.withLock {
            pendingItems.clear()
        }
        attributesLock.withLock {
            attributesByBox.clear()
        }
    }

    companion object {
        private const val TAG = "JGOActionQueue"
    }
}
