package com.calreren.sdk.integration.oasis

import com.calreren.sdk.actiondata.ActionParams
import com.calreren.sdk.actiondata.ActionPerformer
import com.calreren.sdk.actiondata.JGOActionType
import com.calreren.sdk.actiondata.LambdaAction
import com.calreren.sdk.actiondata.asExpressionEntry
import com.calreren.sdk.actiondata.asString
import com.calreren.sdk.actiondata.get
import com.calreren.sdk.infra.ExtensionContext
import com.calreren.sdk.infra.JGOExtension
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The Oasis player link. OASIS_CONNECT pairs the device with the nearest active Oasis beacon (its
 * namespace is the pairing code) and keeps the session until the player walks away from that
 * beacon or the server ends it; OASIS_PAIR pairs with a code the player typed (parameter 0);
 * OASIS_DISCONNECT ends the current session. Extra pairing fields come as a map parameter.
 */
abstract class JGOOasisMobileExtensionBase internal constructor(
    private val context: ExtensionContext,
    internal var scannerFactory: ScannerFactory,
) : JGOExtension {
    private val tasks = OasisTasks(
        context.logger, context.networkQueue, context.platform, context.variableRepository, context.globals
    ) { scannerFactory(it) }

    /** The session paired last, while it lasts. */
    @Volatile
    var sessionId: String? = null
        private set
    private var watch: Job? = null

    override fun onWebMessage(data: Map<*, *>) {}

    override fun getShareAction(): Function2<*, *, *>? = null

    @Suppress("UNCHECKED_CAST")
    override fun getAction(params: ActionParams): ActionPerformer? = when (params.actionType) {
        JGOActionType.OASIS_CONNECT -> LambdaAction {
            val beacon = tasks.findNearestActiveBeaconWithTimeout()
            if (beacon == null) {
                logger.info("JGOOasisMobileConnect") { "No active Oasis beacon nearby" }
            } else {
                pair(beacon, params[0].asExpressionEntry() as? Map<String, Any?>, beacon)
            }
        }
        JGOActionType.OASIS_PAIR -> LambdaAction {
            val code = params[0].asString()
            if (code.isNullOrBlank()) {
                logger.info("JGOOasisMobilePair") { "No pairing code" }
            } else {
                pair(code, params[1].asExpressionEntry() as? Map<String, Any?>, null)
            }
        }
        JGOActionType.OASIS_DISCONNECT -> LambdaAction {
            val id = sessionId
            if (id != null) {
                watch?.cancel()
                if (tasks.submitEndSession(id, false)) sessionId = null
            }
        }
        else -> null
    }

    // Pairs, then watches the session: it ends when the server ends it, or, for a beacon session,
    // when a scan no longer sees the beacon (the end is then sent as out of range).
    private suspend fun pair(code: String, extra: Map<String, Any?>?, beacon: String?) {
        val result = tasks.submitPairDevice(code, extra ?: emptyMap()) ?: return
        watch?.cancel()
        sessionId = result.sessionId
        watch = context.executor.launch {
            val session = this
            if (beacon != null) {
                launch {
                    tasks.waitUntilBeaconOutOfRange(beacon)
                    tasks.submitEndSession(result.sessionId, true)
                    session.cancel()
                }
            }
            tasks.monitorSessionUntilItEndsRemotely(result.sessionId)
            session.cancel()
        }.also { job -> job.invokeOnCompletion { if (sessionId == result.sessionId) sessionId = null } }
    }
}
