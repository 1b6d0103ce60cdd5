/*
 * Turns web action types for hotel reservations into ActionPerformer lambdas and leaves the real
 * reservation work to a subclass through abstract suspend hooks. getAction reads positional params
 * for each action type and checks that a reservation ID is present where one is needed. It then
 * calls a hook, either directly inside the lambda or handed to executor.launch or runZaploxTask so
 * the lambda does not wait for it. Only the find action shows dialogs to the user; other
 * missing-input cases just log an error. Sharing and web messages are fixed to do nothing, and any
 * unlisted action type yields null.
 */
package com.calreren.sdk.integration.zaplox

import com.calreren.sdk.actiondata.ActionParams
import com.calreren.sdk.actiondata.ActionPerformer
import com.calreren.sdk.actiondata.JGOActionType.*
import com.calreren.sdk.actiondata.LambdaAction
import com.calreren.sdk.infra.JGOAccessLevel
import com.calreren.sdk.infra.WebActionHandler
import com.calreren.sdk.report.JGOReportEventType
import com.calreren.sdk.ui.Message

/**
 * Subclasses supply only the hooks below; the three overrides are final, so the action dispatch
 * and the no-op share and message handling cannot be replaced.
 */
abstract class JGOZaploxExtension : WebActionHandler {

    companion object

    /**
     * Each branch builds a LambdaAction whose body reads its inputs from params by position, so
     * callers must put the reservation ID at index 0, or the reference and last name at 0 and 1.
     */
    final override fun getAction(params: ActionParams): ActionPerformer? {
        return when (params.actionType) {
            ZAPLOX_REFRESH_RESERVATIONS -> LambdaAction {
                logger.debug("JGOZaplox") { "Refreshing reservations..." }
                // Load and save run in order in one launched coroutine, so save starts only after
                // load returns, and a throw from load skips the save.
                executor.launch {
                    loadReservations()
                    saveReservations()
                }
            }
            ZAPLOX_FIND_RESERVATION -> LambdaAction {
                val reference = params.strParam(0)
                val lastName = params.strParam(1)
                val dialogIfNotFound = params.boolParam(2)
                logger.debug("JGOZaplox") {
                    "Finding reservation, reference: $reference, " +
                    "last name: $lastName..."
                }
                try {
                    val results = findReservation(
                        reference,
                        lastName,
                    )
                    // An empty list counts as not found, and the message depends on the inputs:
                    // reference "123" with a blank last name gives the fill-out prompt, not the
                    // not-found text.
                    if (results.isEmpty()) {
                        val dialogMessage =
                            if (!reference.isNullOrBlank() && !lastName.isNullOrBlank()) {
                                "We couldn't find reservation #$reference with " +
                                "last name '$lastName'"
                            } else {
                                "Please fill out the missing fields"
                            }
                        dialogs.await(
                            Message(
                                msg = dialogMessage,
                                title = "No Reservation Found"
                            )
                        )
                    }
                } catch (ex: JGOZaploxException) {
                    // These are declared without initializers because the when below assigns both
                    // in every branch, which satisfies Kotlin's definite-assignment check.
                    val msg: String
                    val title: String

                    // With both inputs present, the failure is shown as an unexpected error; if
                    // either is null or blank, it is shown as missing input.
                    when {
                        !reference.isNullOrBlank() && !lastName.isNullOrBlank() -> {
                            msg = "An unexpected error occurred. Please try again later."
                            title = "Error"
                        }
                        else -> {
                            msg = "Please fill in the missing fields and try again."
                            title = "No Reservation Found"
                        }
                    }

                    dialogs.await(
                        Message(
                            msg = msg,
                            title = title
                        )
                    )
                    // The exception is rethrown after the dialog, so the caller still sees the
                    // failure; other exception types skip the dialog and propagate directly.
                    throw ex
                }
            }
            ZAPLOX_CHECKIN -> LambdaAction {
                val reservationId: String? = params.strParam(0)
                // isNullOrBlank smart-casts reservationId to String in the else branch, which the
                // non-null hook parameters require.
                if (reservationId.isNullOrBlank()) {
                    logger.error("JGOZaplox", null) { "Missing reservation ID" }
                } else {
                    logger.debug("JGOZaplox") { "Checking in reservation: $reservationId..." }
                    // The completion log and report event sit inside the handed-off block after
                    // checkIn, so they happen only if checkIn returns without throwing.
                    runZaploxTask {
                        checkIn(
                            reservationId,
                            `JGOZaploxManagerAdapter$CachePolicy`.CACHED_ELSE_NETWORKED,
                        )
                        logger.debug("JGOZaplox") { "Completed checking in reservation: $reservationId" }
                        report.logEvent(JGOReportEventType.ZAPLOX_CHECKIN, "Checked in")
                    }
                }
            }
            ZAPLOX_CHECKOUT -> LambdaAction {
                val reservationId: String? = params.strParam(0)
                if (reservationId.isNullOrBlank()) {
                    logger.error("JGOZaplox", null) { "Missing reservation ID" }
                } else {
                    logger.debug("JGOZaplox") { "Checking out reservation: $reservationId..." }
                    runZaploxTask {
                        checkOut(
                            reservationId,
                            `JGOZaploxManagerAdapter$CachePolicy`.CACHED_ELSE_NETWORKED,
                        )
                        logger.debug("JGOZaplox") {
                            "Completed checking out reservation: $reservationId"
                        }
                        // As with check-in, the event is logged only after checkOut succeeds.
                        report.logEvent(JGOReportEventType.ZAPLOX_CHECKOUT, "Checked out")
                    }
                }
            }
            ZAPLOX_REFRESH_RESERVATION -> LambdaAction {
                val reservationId: String? = params.strParam(0)
                if (reservationId.isNullOrBlank()) {
                    logger.error("JGOZaplox", null) { "Missing reservation ID" }
                } else {
                    // Unlike check-in, this hook is awaited directly inside the action rather than
                    // handed to runZaploxTask, and no log is written around it.
                    refreshReservation(reservationId)
                }
            }
            ZAPLOX_UNLOCK -> LambdaAction {
                val reservationId: String? = params.strParam(0)
                if (reservationId.isNullOrBlank()) {
                    logger.error("JGOZaplox", null) { "Missing reservation ID" }
                } else {
                    val permission = requestNotificationAccess()
                    // Unlocking goes ahead only when the granted level includes foreground access;
                    // otherwise the action logs an error and does nothing else.
                    if (permission.includesForegroundAccess) {
                        unlock(reservationId)
                    } else {
                        logger.error("JGOZaplox", null) { "Notification permission is required" }
                    }
                }
            }
            ZAPLOX_UNLOCK_KEY -> LambdaAction {
                val reservationId: String? = params.strParam(0)
                if (reservationId.isNullOrBlank()) {
                    logger.error("JGOZaplox", null) { "Missing reservation ID" }
                } else {
                    val permission = requestNotificationAccess()
                    if (permission.includesForegroundAccess) {
                        unlockWithKey(reservationId)
                    } else {
                        logger.error("JGOZaplox", null) { "Notification permission is required" }
                    }
                }
            }
            ZAPLOX_FOLIO -> LambdaAction {
                val reservationId: String? = params.strParam(0)
                if (reservationId.isNullOrBlank()) {
                    logger.error("JGOZaplox", null) { "Missing reservation ID" }
                } else {
                    logger.debug("JGOZaplox") { "Getting folio for reservation: $reservationId..." }
                    runZaploxTask {
                        // Unlike check-in and check-out, no completion log or report event follows
                        // this call.
                        getFolio(
                            reservationId,
                            `JGOZaploxManagerAdapter$CachePolicy`.CACHED_ELSE_NETWORKED,
                        )
                    }
                }
            }
            else -> null
        }
    }

    /**
     * There is never a share action for this handler.
     */
    final override fun getShareAction(): Function2<*, *, *>? {
        return null
    }

    final override fun onWebMessage(message: Map<*, *>) {
        // no-op
    }

    protected abstract suspend fun loadReservations()

    protected abstract suspend fun saveReservations()

    /**
     * An empty result is read as no reservation found, and a JGOZaploxException makes the find
     * action show an error dialog before the exception propagates.
     */
    protected abstract suspend fun findReservation(reference: String?, lastName: String?): List<*>

    // Hands the block off to run without suspending the calling action.
    protected abstract fun runZaploxTask(block: suspend () -> Unit)

    protected abstract suspend fun checkIn(
        reservationId: String,
        cachePolicy: `JGOZaploxManagerAdapter$CachePolicy`,
    )

    protected abstract suspend fun checkOut(
        reservationId: String,
        cachePolicy: `JGOZaploxManagerAdapter$CachePolicy`,
    )

    protected abstract suspend fun refreshReservation(reservationId: String)

    /**
     * This is requested before every unlock; its includesForegroundAccess flag decides whether
     * unlock or unlockWithKey is called.
     */
    protected abstract suspend fun requestNotificationAccess(): JGOAccessLevel

    protected abstract suspend fun unlock(reservationId: String)

    protected abstract suspend fun unlockWithKey(reservationId: String)

    protected abstract suspend fun getFolio(
        reservationId: String,
        cachePolicy: `JGOZaploxManagerAdapter$CachePolicy`,
    )
}
