/*
 * Holds the log message builders of OasisTasks. Each function wraps its arguments in a message
 * object that is itself a () -> String, so the text is produced only when the supplier is invoked,
 * not when it is created.
 */
package com.calreren.sdk.integration.oasis

import kotlin.time.Duration

// The log messages of OasisTasks.
internal fun findBeaconRangeLog(scanDuration: Duration, threshold: Int): () -> String = ScanForBeaconMessage(scanDuration, threshold)
internal fun beaconFoundLog(advertisement: Advertisement): () -> String = BeaconNearbyMessage(advertisement)
internal fun beaconNotFoundLog(): () -> String = BeaconNotFoundMessage
internal fun nearestScanLog(scanDuration: Duration): () -> String = ScanEddystoneMessage(scanDuration)
internal fun nearestScanFailedLog(): () -> String = ErrorDuringScanMessage
/**
 * beacons maps each beacon seen in the scan to the set of RSSI readings collected for it.
 */
internal fun nearestResultsLog(beacons: Map<*, Set<Int>>): () -> String = DoneScanningMessage(beacons)
/**
 * best is the map entry with the strongest RSSI, and threshold is the level that RSSI failed to
 * reach.
 */
internal fun nearestBelowThresholdLog(best: Map.Entry<*, Int>, threshold: Int): () -> String = StrongestRssiMessage(best, threshold)
internal fun sessionInfoFailedLog(): () -> String = RequestFailedMessage
internal fun sessionErrorCodeLog(errorCode: Int?): () -> String = ErrorCodeMessage(errorCode)
internal fun submitEndSessionFailedLog(): () -> String = EndSessionRequestFailedMessage
internal fun submitEndSessionErrorLog(errors: String): () -> String = EndSessionFailedMessage(errors)
internal fun submitEndSessionSuccessLog(): () -> String = EndSessionSuccessMessage
internal fun pairDeviceFailedLog(): () -> String = PairRequestFailedMessage
internal fun pairDeviceErrorLog(errors: String): () -> String = PairFailedMessage(errors)
internal fun pairDeviceNoSessionLog(): () -> String = MissingSessionIdMessage
internal fun pairDeviceSuccessLog(): () -> String = PairSuccessMessage
