/*
 * Scans for advertisements that carry the given service UUID, with Kable logging limited to
 * warnings, and exposes them as beaconFlow through MappedScanResultFlow, which is given this
 * scanner.
 */
package com.calreren.sdk.integration.oasis

import com.juul.kable.Filter
import com.juul.kable.Scanner
import com.juul.kable.logs.Logging
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow

internal class BeaconScanner(
    serviceUuid: UUID
) : AdvertisementSource {
    val loggingConfig: Logging.() -> Unit = { level = Logging.Level.Warnings }
    private val scanner = Scanner {
        filters = listOf(Filter.Service(serviceUuid))
        logging(loggingConfig)
    }
    val scope = CoroutineScope(Dispatchers.Default)
    /**
     * The flow is built once, when the object is constructed.
     */
    override val beaconFlow: Flow<Advertisement> = MappedScanResultFlow(scanner.advertisements, this)
}
