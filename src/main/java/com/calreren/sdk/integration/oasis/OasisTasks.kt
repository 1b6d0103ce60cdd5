/*
 * Detects nearby Oasis beacons through a scanner and manages a paired session through the network
 * queue. Scan durations, poll intervals and RSSI thresholds are read from the platform-scoped
 * globals on each call, with fixed defaults when the converted lookup is null. The session methods
 * send a session ID as sessionID, either polling until the session ends remotely or ending it
 * themselves, and pairing returns one. Queue network errors are logged and become null or false,
 * and both loops run until they return or their coroutine is cancelled.
 */
package com.calreren.sdk.integration.oasis

import com.calreren.sdk.box.PlatformScopedLookup
import com.calreren.sdk.box.VariableRepository
import com.calreren.sdk.infra.Logger3
import com.calreren.sdk.infra.Platform
import com.calreren.sdk.network.JGONetworkError
import com.calreren.sdk.network.NetworkQueue
import kotlin.coroutines.coroutineContext
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withTimeoutOrNull

internal class OasisTasks constructor(
    val logger: Logger3,
    private val networkQueue: NetworkQueue,
    private val platform: Platform,
    variableRepository: VariableRepository,
    private val globals: PlatformScopedLookup,
    private val scannerFactory: ScannerFactory,
) {
    companion object {
        val DEFAULT_SCAN_DURATION: Duration = 5.toDuration(DurationUnit.SECONDS)
        val DEFAULT_LONG_INTERVAL: Duration = 15.toDuration(DurationUnit.SECONDS)
        val DEFAULT_WALKAWAY_DETECTION_INTERVAL: Duration = 5.toDuration(DurationUnit.SECONDS)
        val DEFAULT_SESSION_REFRESH_INTERVAL: Duration = 5.toDuration(DurationUnit.SECONDS)
    }

    /**
     * Bounded scan for one namespace: true only if an advertisement at or above the disconnect
     * threshold (default -90) names it before the duration expires. A zero or negative duration
     * always gives false.
     */
    suspend fun findBeaconInRangeWithTimeout(s: String, duration: Duration): Boolean {
        val oasisDisconnectThreshold =
            coil.a_2.O(globals.lookup("OASIS_DISCONNECT_THRESHOLD")) ?: -90

        logger.info("JGOOasisMobileConnect", null, findBeaconRangeLog(duration, oasisDisconnectThreshold))

        // A duration of 0.4 ms has 0 whole milliseconds and would time out at once, so it is
        // raised to 1 ms. Only a truly non-positive duration maps to 0.
        val ms = if (duration <= Duration.ZERO) 0L else duration.inWholeMilliseconds.coerceAtLeast(1L)
        val advertisement = withTimeoutOrNull(ms) { findBeaconAdvertisement(oasisDisconnectThreshold, s) }

        return if (advertisement != null) {
            logger.debug("JGOOasisMobileConnect", null, beaconFoundLog(advertisement))
            true
        } else {
            logger.debug("JGOOasisMobileConnect", null, beaconNotFoundLog())
            false
        }
    }

    /**
     * Listens for the scan duration and keeps every RSSI seen per namespace. Returns the namespace
     * whose strongest reading is highest, or null when nothing was seen or that reading is below
     * the connect threshold (default -70).
     */
    suspend fun findNearestActiveBeaconWithTimeout(): String? {
        val serviceToMaxRssi: MutableMap<String, MutableSet<Int>> = mutableMapOf()
        val scanDuration = coil.a_2.M(globals.lookup("OASIS_SCAN_DURATION"))?.seconds ?: DEFAULT_SCAN_DURATION
        val oasisConnectThreshold = coil.a_2.O(globals.lookup("OASIS_CONNECT_THRESHOLD")) ?: -70

        logger.debug("JGOOasisMobileConnect", null, nearestScanLog(scanDuration))

        try {
            val scanner = scannerFactory(OasisScanFilter)

            val ms = if (scanDuration <= Duration.ZERO) 0L else scanDuration.inWholeMilliseconds.coerceAtLeast(1L)
            // The timeout is the normal way this scan ends, and the map keeps whatever was
            // collected before it fired.
            withTimeoutOrNull(ms) {
                scanForBeacons(scanner, serviceToMaxRssi)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            logger.error("JGOOasisMobileConnect", t, nearestScanFailedLog())
        }

        logger.debug("JGOOasisMobileConnect", null, nearestResultsLog(serviceToMaxRssi))

        // Example: {"A": {-80, -65}, "B": {-72}} gives A at -65 and B at -72, so A is best. With
        // the default threshold, -65 passes and "A" is returned, while a best of -75 would yield
        // null.
        val bestPerService = serviceToMaxRssi.mapValues { it.value.max() }
        val best = bestPerService.maxByOrNull { it.value } ?: return null

        if (best.value < oasisConnectThreshold) {
            logger.debug("JGOOasisMobileConnect", null, nearestBelowThresholdLog(best, oasisConnectThreshold))
            return null
        }

        return best.key
    }

    suspend fun getCurrentSessionInfo(s: String): SessionStatus? {
        val response = try {
            networkQueue.submitFields(
                mapOf(
                    "action" to "connect_getcurrentsessioninfo",
                    "sessionID" to s,
                )
            )
        } catch (e: JGONetworkError) {
            logger.debug("JGOOasisMobileConnect", e, sessionInfoFailedLog())
            return null
        }

        val errorCode = coil.a_2.O(response.data?.payload?.get("errorCode")?.value)
        if (errorCode != null) {
            logger.debug("JGOOasisMobileConnect", null, sessionErrorCodeLog(errorCode))
        }

        // Error code 202 marks the session as ended
        val isConnected = errorCode == 202
        return SessionStatus(isConnected)
    }

    suspend fun monitorSessionUntilItEndsRemotely(s: String) {
        while (true) {
            // The interval is re-read on every pass, so a changed global applies from the next
            // wait.
            val intervalSeconds = coil.a_2.M(globals.lookup("OASIS_SESSION_REFRESH_INTERVAL"))?.seconds
                ?: DEFAULT_SESSION_REFRESH_INTERVAL
            delay(intervalSeconds)

            // A failed request returns null and just starts the next wait, so network errors never
            // end monitoring.
            val status = getCurrentSessionInfo(s) ?: continue
            if (status.hasEnded) return
        }
    }

    suspend fun submitEndSession(s: String, z: Boolean): Boolean {
        val response = try {
            networkQueue.submitFields(
                mapOf(
                    "action" to "connect_endsession",
                    "sessionID" to s,
                    *if (z) arrayOf("isPlayerOutOfRange" to "true") else emptyArray(),
                )
            )
        } catch (e: JGONetworkError) {
            logger.debug("JGOOasisMobileConnect", e, submitEndSessionFailedLog())
            return false
        }

        if (!response.success) {
            val errorMsg = response.data?.errorMessages?.joinToString() ?: ""
            logger.debug("JGOOasisMobileConnect", null, submitEndSessionErrorLog(errorMsg))
            return false
        }

        logger.debug("JGOOasisMobileConnect", null, submitEndSessionSuccessLog())
        return true
    }

    suspend fun submitPairDevice(s: String, map: Map<String, Any?>): PairDeviceResult? {
        val response = try {
            networkQueue.submitFields(
                map.mapValues { it.value?.toString() ?: "" } + mapOf(
                    "action" to "connect_pairdevice",
                    "pairingcode" to s,
                )
            )
        } catch (e: JGONetworkError) {
            logger.debug("JGOOasisMobileConnect", e, pairDeviceFailedLog())
            return null
        }

        if (!response.success) {
            val errorMsg = response.data?.errorMessages?.joinToString() ?: ""
            logger.debug("JGOOasisMobileConnect", null, pairDeviceErrorLog(errorMsg))
            return null
        }

        val payload = response.data?.payload
        val sessionId = payload?.get("sessionId")?.value?.toString()
        // A null, empty or whitespace-only sessionId counts as a failed pairing even when the
        // response reported success.
        if (sessionId.isNullOrBlank()) {
            logger.debug("JGOOasisMobileConnect", null, pairDeviceNoSessionLog())
            return null
        }

        // Unchecked cast: device_data that is missing or not a map yields null deviceData, while
        // the pairing still succeeds.
        val deviceData = (payload?.get("device_data")?.value as? Map<String, Any?>)

        logger.debug("JGOOasisMobileConnect", null, pairDeviceSuccessLog())
        return PairDeviceResult(sessionId = sessionId, deviceData = deviceData)
    }

    suspend fun waitUntilBeaconOutOfRange(s: String) {
        // The scan duration is fixed once per call, while the walk-away interval below is re-read
        // before each rescan.
        val oasisScanDuration = coil.a_2.M(globals.lookup("OASIS_SCAN_DURATION"))?.seconds ?: DEFAULT_SCAN_DURATION

        while (coroutineContext.isActive) {
            val intervalSeconds = coil.a_2.M(globals.lookup("OASIS_WALKAWAY_DETECTION_INTERVAL"))?.seconds
                ?: DEFAULT_WALKAWAY_DETECTION_INTERVAL
            delay(intervalSeconds)

            // Returns as soon as one bounded scan misses the beacon, so a single missed scan
            // counts as walking away.
            if (!findBeaconInRangeWithTimeout(s, oasisScanDuration)) {
                return
            }
        }
    }

    // Collects the scan's Oasis beacons into the map, keyed by their namespace, until cancelled.
    private suspend fun scanForBeacons(scanner: AdvertisementSource, map: MutableMap<String, MutableSet<Int>>) {
        // The flow is collected until the surrounding timeout cancels it. Each advertisement gets
        // a fresh map, and its RSSI values are merged into per-namespace sets, so repeated equal
        // readings collapse to one.
        scanner.beaconFlow.collect { advertisement ->
            val found = mutableMapOf<OasisBeacon, MutableSet<Int>>()
            BeaconMapCollector(this, found).emit(advertisement)
            found.forEach { (beacon, rssis) -> map.getOrPut(beacon.namespace) { mutableSetOf() }.addAll(rssis) }
        }
    }

    // The first advertisement of the beacon with this namespace at or above the threshold.
    private suspend fun findBeaconAdvertisement(threshold: Int, s: String): Advertisement =
        scannerFactory(OasisScanFilter).beaconFlow.first { advertisement ->
            val found = mutableMapOf<OasisBeacon, MutableSet<Int>>()
            BeaconMapCollector(this, found).emit(advertisement)
            advertisement.rssi >= threshold && found.keys.any { it.namespace == s }
        }
}
