/*
 * Backs the Zaplox hotel requests with one ZaploxManager and turns each ZaploxError it throws into
 * a JGOZaploxException. Reservations are held in two steps: loadReservations stages them in
 * memory, and saveReservations then publishes them as reservations, so the two calls must run in
 * that order.
 */
package com.calreren.sdk.integration.zaplox

import androidx.core.app.NotificationManagerCompat
import com.calreren.sdk.infra.AndroidExtensionContext
import com.calreren.sdk.infra.JGOAccessLevel
import com.calreren.sdk.infra.JGOExtension
import com.zaplox.sdk.ZaploxError
import com.zaplox.sdk.ZaploxManager

/**
 * Zaplox on Android: the Zaplox manager answers the hotel requests; its errors become
 * JGOZaploxException. Reservations loaded from it are kept in memory.
 */
class JGOAndroidZaploxExtension(private val context: AndroidExtensionContext) : JGOZaploxExtension(), JGOExtension {
    private val manager = ZaploxManager()
    /**
     * Staging list, filled by loadReservations and not seen by callers until saveReservations
     * copies it.
     */
    private var loaded: List<String> = emptyList()

    /** The reservations saved by the last refresh. */
    @Volatile
    var reservations: List<String> = emptyList()
        private set

    /**
     * Inline, so suspend calls may run inside block. A ZaploxError whose message is null uses its
     * code as the message too.
     */
    private inline fun <T> zaplox(block: () -> T): T =
        try {
            block()
        } catch (e: ZaploxError) {
            throw JGOZaploxException(e.code, e.message ?: e.code)
        }

    override suspend fun loadReservations() {
        loaded = zaplox { manager.reservations }
    }

    override suspend fun saveReservations() {
        reservations = loaded
    }

    override suspend fun findReservation(reference: String?, lastName: String?): List<*> =
        zaplox { manager.findReservation(reference, lastName) }

    /**
     * Only JGOZaploxException is caught and logged. Any other exception escapes the launched task.
     */
    override fun runZaploxTask(block: suspend () -> Unit) {
        context.base.executor.launch {
            try {
                block()
            } catch (e: JGOZaploxException) {
                context.base.logger.error("JGOZaplox", e) { "${e.errorCode}: ${e.message}" }
            }
        }
    }

    override suspend fun checkIn(reservationId: String, cachePolicy: `JGOZaploxManagerAdapter$CachePolicy`) =
        zaplox { manager.checkIn(reservationId) }

    override suspend fun checkOut(reservationId: String, cachePolicy: `JGOZaploxManagerAdapter$CachePolicy`) =
        zaplox { manager.checkOut(reservationId) }

    override suspend fun refreshReservation(reservationId: String) = zaplox { manager.refreshReservation(reservationId) }

    /**
     * Reports the current notification setting and returns FOREGROUND when it is on, otherwise
     * DENIED.
     */
    override suspend fun requestNotificationAccess(): JGOAccessLevel =
        if (NotificationManagerCompat.from(context.appContext).areNotificationsEnabled()) JGOAccessLevel.FOREGROUND
        else JGOAccessLevel.DENIED

    /**
     * unlock and unlockWithKey differ only in the flag passed to manager.unlock: false here and
     * true below.
     */
    override suspend fun unlock(reservationId: String) = zaplox { manager.unlock(reservationId, false) }

    override suspend fun unlockWithKey(reservationId: String) = zaplox { manager.unlock(reservationId, true) }

    /**
     * The folio is fetched and its result dropped.
     */
    override suspend fun getFolio(reservationId: String, cachePolicy: `JGOZaploxManagerAdapter$CachePolicy`) {
        zaplox { manager.getFolio(reservationId) }
    }
}
